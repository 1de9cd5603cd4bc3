/*
 * Lists the user's visitor check-in records in pages of 20 and shows a no-data label instead when
 * nothing is loaded. onInit wires the refresh listeners and the adapter, then calls autoRefresh,
 * so the first load takes the same refresh path as a pull. getData picks the page. updateData then
 * clears or appends to mDataList, which the adapter reads directly, and sets load-more and the
 * visibility of both views.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.SignRecordListBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.RefreshInitUtils;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of visitor check-in records, 20 per page; a refresh reloads from the first page.
 */
public class VisitView extends BaseActivity {

    /**
     * Pages are numbered from 1; a refresh always requests PAGE_START.
     */
    private final int PAGE_START = 1;
    /**
     * Also the threshold for load-more: only a page of exactly this many records leaves it on.
     */
    private final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvNoData;
    private CommonAdapter<SignRecordListBean.ListBean> mAdapter;
    /**
     * Passed to the adapter by reference, so updateData changes it in place.
     */
    private List<SignRecordListBean.ListBean> mDataList = new ArrayList<>();

    @Override
    protected int onSetContentView() {
        return R.layout.view_visit;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        refreshLayout = findViewById(R.id.refreshLayouts);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvNoData = findViewById(R.id.tv_no_data);
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
    }

    @Override
    protected void onInit() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration keeps rows from cross-fading on each notifyDataSetChanged.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, findViewById(R.id.header), findViewById(R.id.footer));
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until updateData sees a full page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> getData(true));
        refreshLayout.setOnLoadmoreListener(refreshlayout -> getData(false));
        // Built after the listeners but before autoRefresh, since a response calls
        // notifyDataSetChanged on it.
        mAdapter = new CommonAdapter<SignRecordListBean.ListBean>(this, R.layout.item_visit, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SignRecordListBean.ListBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.setText(R.id.tv_event, bean.getEvent_name());
                // Date and time are joined with one space into a single label.
                holder.setText(R.id.tv_date, bean.getDate() + " " + bean.getTime());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load by firing the refresh listener, which calls getData(true).
        refreshLayout.autoRefresh();
    }

    private void getData(final boolean isRefresh) {
        // For load-more the page follows from what is already loaded, for example 20 records give
        // 1 + 20 / 20 = page 2.
        int page = isRefresh ? PAGE_START : PAGE_START + mDataList.size() / PAGE_SIZE;
        // Here the page number comes before the page size, and the last four parameters are sent
        // as empty strings.
        HttpUtil.getInstance().create(ApiService.class)
                .getSignRecordList(UrlUtil.getCommonKTSParams("VISIT_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(),
                        String.valueOf(page), String.valueOf(PAGE_SIZE), "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignRecordListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignRecordListBean bean) {
                        // Both indicators are closed because one callback serves both refresh and
                        // load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if ("1".equals(bean.getStatus())) {
                            updateData(isRefresh, bean.getList());
                        } else {
                            ToastUtils.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateData(boolean isRefresh, List<SignRecordListBean.ListBean> records) {
        // A null list returns early, leaving the rows, load-more and the no-data label as they
        // were.
        if (records == null) {
            return;
        }
        if (isRefresh) {
            mDataList.clear();
        }
        // Twenty records enable load-more; a shorter page, such as 5, is taken as the last and
        // turns it off.
        refreshLayout.setEnableLoadmore(records.size() == PAGE_SIZE);
        mDataList.addAll(records);
        mAdapter.notifyDataSetChanged();
        // The list and the no-data label are shown opposite each other, based on the count after
        // the update, so a refresh that returns zero records shows only the label.
        mRecyclerView.setVisibility(mDataList.size() > 0 ? View.VISIBLE : View.GONE);
        mTvNoData.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
