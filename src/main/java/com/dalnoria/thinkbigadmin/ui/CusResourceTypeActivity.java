/*
 * Shows the logged-in user's customer-resource categories in a pull-to-refresh list and opens
 * EditTypeActivity to create a category or edit one. onInit relies on the views bound in
 * onInitView. It builds the adapter over mDataList, wires the refresh layout and triggers an
 * automatic refresh. Each refresh calls getData, which fetches the whole category list on an IO
 * thread and replaces mDataList on the main thread. When an edit or create screen returns
 * RESULT_OK, onActivityResult starts another refresh so the list shows the change. Request
 * subscriptions are collected in the inherited mDisposables.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.CustomerManageTypeBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.RefreshInitUtils;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CusResourceTypeActivity extends BaseActivity {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.header) ClassicsHeader classicsHeader;
    @BindView(R.id.footer) ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts) SmartRefreshLayout refreshLayout;
    /**
     * These request codes are passed to startActivityForResult. onActivityResult checks only the
     * result code, so both return paths lead to the same refresh.
     */
    private final int REQUEST_CODE_EDIT = 10021;
    private final int REQUEST_CODE_ADD = 10022;

    private CommonAdapter<CustomerManageTypeBean.ListBean> mAdapter;
    private final int PAGE_START = 1;//请求的页码从1开始
    private final int PAGE_SIZE = 20;// 请求的条目数量为20

    private List<CustomerManageTypeBean.ListBean> mDataList = new ArrayList<>();
    private int mTabIndex=0;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_cus_resource_type;
    }

    @Override
    protected void onInitView() {
        // Binds the @BindView fields and the @OnClick handler; every later use of recyclerView or
        // refreshLayout depends on this having run first.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);

    }

    @Override
    protected void onInit() {
        // The adapter keeps a reference to mDataList, so the list is only ever cleared and
        // refilled, never reassigned; a new list would leave the adapter showing stale rows.
        mAdapter=new CommonAdapter<CustomerManageTypeBean.ListBean>(mContext, R.layout.item_manage_type, mDataList) {
            @SuppressLint("NewApi") @Override
            protected void convert(ViewHolder holder, final CustomerManageTypeBean.ListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                // position is zero-based, so the first row is labelled "1.".
                holder.setText(R.id.tv_num, position+1+".");
                // A status of "1" puts the on icon at the end of the row; any other value,
                // including null, gets the off icon. Comparing from the literal side keeps a null
                // status from throwing.
                if ("1".equals(bean.getStatus())) {
                    ((TextView) holder.getView(R.id.img_status)).setCompoundDrawablesRelativeWithIntrinsicBounds
                            (null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_on), null);
                } else {
                    ((TextView) holder.getView(R.id.img_status)).setCompoundDrawablesRelativeWithIntrinsicBounds
                            (null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_off), null);
                }
                // The listener is replaced on every bind, so it always carries the cateid of the
                // row currently shown in this holder.
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑分类
                        Intent intent=new Intent();
                        intent.setClass(mContext,EditTypeActivity.class);
                        // In edit mode the flag and the row's category id travel as extras under
                        // these keys; the add path in onclick sends only the flag.
                        intent.putExtra("EditResourcesActivity_Flag",EditTypeActivity.REQUEST_FLAG_EDIT);
                        intent.putExtra("EditResourcesActivity_Id",bean.getCateid());
                        startActivityForResult(intent,REQUEST_CODE_EDIT);
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes rebound rows update in place without a fade.
        recyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // The category request takes no page argument, so a single getData call already returns
        // every row.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // getData has no paging, so a load-more here would refetch and replace the whole
                // list rather than append to it.
                getData();

            }
        });
        // autoRefresh plays the header animation and fires the refresh listener above, which
        // performs the first load.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back,R.id.iv_add})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                //新增分类
                Intent intent=new Intent();
                intent.setClass(mContext,EditTypeActivity.class);
                intent.putExtra("EditResourcesActivity_Flag",EditTypeActivity.REQUEST_FLAG_CREATE);
                startActivityForResult(intent,REQUEST_CODE_ADD);
                break;
        }
    }

    /**
     * Requires UserUtil.getUserBean() to be non-null. subscribeOn runs the request on an IO
     * thread, and observeOn delivers the result on the main thread, where mDataList and the views
     * may be touched.
     */
    private void getData() {
        HttpUtil.getInstance().create(ApiService.class).getCustomerManageType(UrlUtil.getCommonKTSParams
                        ("res@#ar6&[*"), UserUtil.getUserBean().getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CustomerManageTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so the request can be disposed along with the activity's other
                // subscriptions.
                mDisposables.add(d);
            }

            @Override
            public void onNext(CustomerManageTypeBean bean) {
                // The null check covers a response that arrives after unbind has cleared the bound
                // views.
                if (refreshLayout!=null){
                    // Calling both finish methods stops whichever animation, header or footer,
                    // started this request.
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                if (bean != null) {
                    // Status "1" means success. Any other status shows the server's own msg, and
                    // the current rows stay as they are.
                    if (bean.getStatus().equals("1")) {
                        // Every successful response replaces the rows wholesale, so an empty list
                        // from the server empties the screen.
                        mDataList.clear();
                        mDataList.addAll(bean.getList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(bean.getMsg());
                    }
                } else {
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout!=null){
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                // The refresh animation is stopped above before the toast, so the user can pull
                // again to retry.
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is examined: RESULT_OK from either REQUEST_CODE_EDIT or
        // REQUEST_CODE_ADD reloads the list, and a cancelled return leaves it untouched.
        switch (resultCode){
            case Activity.RESULT_OK:
                if (refreshLayout!=null){
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }
}
