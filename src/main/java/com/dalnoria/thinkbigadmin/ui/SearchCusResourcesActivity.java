/*
 * Searches customer resources for the text in SearchEditText and shows them in a paged list, with
 * a status icon, picture and edit button on each row. A search click, or a RESULT_OK return from
 * EditResourcesActivity, calls autoRefresh. Its listener loads page one and replaces mDataList,
 * and load-more appends the next page. Load-more is offered only after a page comes back full.
 * mDataList is the list the adapter draws from, so updateData changes it in place before
 * notifying.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.CustomerManageListBean;
import com.dalnoria.thinkbigadmin.lyout.SearchEditText;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.PictureUtil;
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
 * Searches the customer resources by text, 20 per page, with the same rows and edit button as
 * CustomerResourcesActivity.
 */
public class SearchCusResourcesActivity extends BaseActivity {

    /**
     * Request code for the edit screen; onActivityResult checks only the result code, not this
     * value.
     */
    private final int REQUEST_CODE_EDIT = 10021;
    private final int PAGE_START = 1;
    /**
     * Sent to the server as the page size, and also used to compute the next page number and to
     * decide whether more pages may exist.
     */
    private final int PAGE_SIZE = 20;

    private SearchEditText etSearch;
    private SmartRefreshLayout refreshLayout;
    private CommonAdapter<CustomerManageListBean.ListBean> mAdapter;
    /**
     * Shared with mAdapter by reference, so it is cleared and added to but never reassigned.
     */
    private List<CustomerManageListBean.ListBean> mDataList = new ArrayList<>();

    @Override
    protected int onSetContentView() {
        return R.layout.activity_search_cus_resources;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setLightMode(this);
        etSearch = findViewById(R.id.et_search);
        refreshLayout = findViewById(R.id.refreshLayouts);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A search does not fetch directly: autoRefresh fires the refresh listener, which calls
        // getData(true).
        etSearch.setOnSearchClickListener(v -> refreshLayout.autoRefresh());
    }

    @Override
    protected void onInit() {
        mAdapter = new CommonAdapter<CustomerManageListBean.ListBean>(mContext, R.layout.item_manage_video, mDataList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(ViewHolder holder, final CustomerManageListBean.ListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getDate());
                // Joins the three tags with bars, for example tags A, B and C give "A | B | C".
                holder.setText(R.id.tv_tab, bean.getTab1() + " | " + bean.getTab2() + " | " + bean.getTab3());
                // Status "1" shows the on icon; any other value, null included, shows the off
                // icon.
                int statusIcon = "1".equals(bean.getStatus()) ? R.mipmap.ic_manage_video_status_on : R.mipmap.ic_manage_video_status_off;
                ((TextView) holder.getView(R.id.img_status)).setCompoundDrawablesRelativeWithIntrinsicBounds
                        (null, null, getResources().getDrawable(statusIcon), null);
                PictureUtil.loadUrlPic(mContext, bean.getImg(), holder.getView(R.id.iv_temp));
                holder.setOnClickListener(R.id.tv_edit, v -> {
                    Intent intent = new Intent(mContext, EditResourcesActivity.class);
                    intent.putExtra("EditResourcesActivity_Flag", EditResourcesActivity.REQUEST_FLAG_EDIT);
                    intent.putExtra("EditResourcesActivity_Id", bean.getResourceid());
                    // The result comes back to onActivityResult, which reloads the list when the
                    // edit returns RESULT_OK.
                    startActivityForResult(intent, REQUEST_CODE_EDIT);
                });
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration stops rows from cross-fading each time notifyDataSetChanged
        // rebinds them.
        recyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, findViewById(R.id.header), findViewById(R.id.footer));
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off; updateData switches it on once a full page arrives.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> getData(true));
        refreshLayout.setOnLoadmoreListener(refreshlayout -> getData(false));
    }

    private void getData(final boolean isRefresh) {
        // A refresh always asks for page 1. Otherwise the page follows from the loaded count, for
        // example 40 rows give 1 + 40 / 20 = page 3.
        int page = isRefresh ? PAGE_START : PAGE_START + mDataList.size() / PAGE_SIZE;
        // The search text is read when the request is made, and the user id comes from the
        // UserBean stored at login.
        HttpUtil.getInstance().create(ApiService.class).searchResourceList(UrlUtil.getCommonKTSParams
                        ("SEARCH_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(), etSearch.getText().toString(),
                String.valueOf(PAGE_SIZE), String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CustomerManageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CustomerManageListBean bean) {
                // Both indicators are ended because the same callbacks serve refresh and
                // load-more, and isRefresh is not checked here.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                if ("1".equals(bean.getStatus())) {
                    updateData(isRefresh, bean.getList());
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void updateData(boolean isRefresh, List<CustomerManageListBean.ListBean> listBeans) {
        // A null list leaves the rows and the load-more setting as they were.
        if (listBeans == null) {
            return;
        }
        if (isRefresh) {
            mDataList.clear();
        }
        // Exactly 20 rows suggest another page and enable load-more. Fewer, for example 7, mark
        // the end, so load-more is turned off.
        refreshLayout.setEnableLoadmore(listBeans.size() == PAGE_SIZE);
        mDataList.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any request that returns RESULT_OK reloads the current search from page one, so
            // edited rows show their new values.
            refreshLayout.autoRefresh();
        }
    }
}
