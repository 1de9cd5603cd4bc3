/*
 * Lists the user's customer resources, filtered by a horizontal row of category tabs, with
 * pull-to-refresh and paged load-more. onInitView seeds mTabList with a selected "all" tab, and
 * getType appends the server's categories after it. Each refresh or load-more calls getData, which
 * reads the selected tab's cateid and works out the page from mDataList's size. updateData then
 * replaces or appends the rows and turns load-more on only after a full page. Tapping a tab goes
 * through changeTab, which moves the selection and refreshes. Editing, adding or searching opens
 * other screens, and any RESULT_OK return reloads.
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
import com.dalnoria.thinkbigadmin.bean.CustomerManageListBean;
import com.dalnoria.thinkbigadmin.bean.CustomerManageTypeBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.PictureUtil;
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

public class CustomerResourcesActivity extends BaseActivity {

    @BindView(R.id.recycler_tab) RecyclerView recyclerTab;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.header) ClassicsHeader classicsHeader;
    @BindView(R.id.footer) ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts) SmartRefreshLayout refreshLayout;
    /**
     * mAdapter draws resource rows from mDataList, and mTabAdapter draws tabs from mTabList. Both
     * lists are only cleared, added to or changed in place, so each adapter keeps showing its
     * list.
     */
    private CommonAdapter<CustomerManageListBean.ListBean> mAdapter;
    private CommonAdapter<CustomerManageTypeBean.ListBean> mTabAdapter;

    private final int REQUEST_CODE_EDIT = 10021;
    private final int REQUEST_CODE_ADD = 10022;
    /**
     * Pages are numbered from 1. Together with PAGE_SIZE this sets the page number in getData and
     * the full-page test in updateData.
     */
    private final int PAGE_START = 1;//请求的页码从1开始
    private final int PAGE_SIZE = 20;// 请求的条目数量为20

    private List<CustomerManageListBean.ListBean> mDataList = new ArrayList<>();
    private List<CustomerManageTypeBean.ListBean> mTabList = new ArrayList<>();
    /**
     * Index into mTabList of the selected tab. It starts at 0, the seeded "all" tab, and changeTab
     * keeps it in step with the select flags.
     */
    private int mTabIndex = 0;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_customer_resources;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);

        // The "all" tab is added before any network call, so index 0 exists and is selected from
        // the start, even if getType fails.
        CustomerManageTypeBean.ListBean bean = new CustomerManageTypeBean.ListBean();
        bean.setName("全部");
        bean.setCateid("all");
        bean.setSelect(true);
        mTabList.add(bean);
    }

    @Override
    protected void onInit() {
        recyclerTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new CommonAdapter<CustomerManageTypeBean.ListBean>(mContext, R.layout.item_common_tab, mTabList) {
            @Override
            protected void convert(ViewHolder holder, final CustomerManageTypeBean.ListBean bean, final int position) {
                holder.setText(R.id.tv_content, bean.getName());
                View view = holder.getView(R.id.tab_item);
                // The tab view's selected state mirrors the bean's select flag, which changeTab
                // sets.
                view.setSelected(bean.isSelect());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each bind installs a fresh listener with the current position, which
                        // changeTab uses as an index into mTabList.
                        changeTab(position);
                    }
                });
            }
        };
        recyclerTab.setAdapter(mTabAdapter);

        mAdapter = new CommonAdapter<CustomerManageListBean.ListBean>(mContext, R.layout.item_manage_video, mDataList) {
            @SuppressLint("NewApi")
            @Override
            protected void convert(ViewHolder holder, final CustomerManageListBean.ListBean bean, int position) {

                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getDate());
                // The three tags are joined with " | "; string concatenation turns a null tag into
                // the text "null".
                holder.setText(R.id.tv_tab, bean.getTab1()+" | "+bean.getTab2()+" | "+bean.getTab3());
                if ("1".equals(bean.getStatus())) {
                    ((TextView) holder.getView(R.id.img_status)).setCompoundDrawablesRelativeWithIntrinsicBounds
                            (null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_on), null);
                } else {
                    ((TextView) holder.getView(R.id.img_status)).setCompoundDrawablesRelativeWithIntrinsicBounds
                            (null, null, getResources().getDrawable(R.mipmap.ic_manage_video_status_off), null);
                }
                PictureUtil.loadUrlPic(mContext,bean.getImg(), holder.getView(R.id.iv_temp));
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑资源
                        Intent intent=new Intent();
                        intent.setClass(mContext,EditResourcesActivity.class);
                        intent.putExtra("EditResourcesActivity_Flag",EditResourcesActivity.REQUEST_FLAG_EDIT);
                        // Edit mode passes the row's resourceid; the add path in onclick sends
                        // only the create flag.
                        intent.putExtra("EditResourcesActivity_Id",bean.getResourceid());
                        startActivityForResult(intent,REQUEST_CODE_EDIT);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more starts off; updateData turns it on only once a page comes back full.
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData(true);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(false);

            }
        });
        // getType and the first refresh run at the same time. The first list load still uses
        // "all", because that tab is the only selected one whenever the categories arrive.
        getType();
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_search,R.id.iv_add})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                //新增资源
                Intent intent=new Intent();
                intent.setClass(mContext,EditResourcesActivity.class);
                intent.putExtra("EditResourcesActivity_Flag",EditResourcesActivity.REQUEST_FLAG_CREATE);
                startActivityForResult(intent,REQUEST_CODE_ADD);
                break;
            case R.id.iv_search:
                // The search screen is started without asking for a result, so returning from it
                // never triggers a reload here.
                Intent intent2=new Intent(mContext,SearchCusResourcesActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Appends the server's categories after the "all" tab without clearing, so it is called once,
     * from onInit. If the request fails, only the "all" tab remains.
     */
    private void getType() {
        HttpUtil.getInstance().create(ApiService.class).getCustomerManageType(UrlUtil.getCommonKTSParams
                        ("res@#ar6&[*"), UserUtil.getUserBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CustomerManageTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(CustomerManageTypeBean bean) {
                // && short-circuits, so a null bean goes to the toast branch. A non-"1" status
                // also gets the network message here, not the server's msg.
                if (bean != null && bean.getStatus().equals("1")) {
                    mTabList.addAll(bean.getList());
                    mTabAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getData(final boolean isRefresh) {
        // "all" is the default. The loop keeps the cateid of the last selected tab, and changeTab
        // leaves exactly one tab selected.
        String tab = "all";
        for (int i = 0; i < mTabList.size(); i++) {
            if (mTabList.get(i).isSelect()) {
                tab=mTabList.get(i).getCateid();
            }
        }

        int page;
        if (isRefresh) {
            page = PAGE_START;
        } else {
            // The next page follows from how many rows are already held. After one full page, 1 +
            // 20 / 20 = 2; after two, 1 + 40 / 20 = 3. updateData turns load-more off after a
            // short page, so this runs only when mDataList holds whole pages.
            page = PAGE_START + mDataList.size() / PAGE_SIZE;
        }

        // The user id comes from the same UserUtil bean as in getType. The tab id, PAGE_SIZE and
        // page are sent as strings.
        HttpUtil.getInstance().create(ApiService.class).getCustomerManageList(UrlUtil.getCommonKTSParams
                        ("cusre#4d6&[*"), UserUtil.getUserBean().getId(), tab, String.valueOf
                (PAGE_SIZE), String.valueOf(page)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CustomerManageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(CustomerManageListBean bean) {
                if (refreshLayout!=null){
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefresh();
                }
                if (bean != null) {
                    if (bean.getStatus().equals("1")) {
                        // isRefresh is captured from the call, so a late response is still handled
                        // as the kind of request that started it.
                        updateData(isRefresh,bean.getList());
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
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A null list leaves both the rows and the load-more state unchanged. A refresh clears first,
     * so page 1 replaces the old rows, while a load-more appends. Load-more stays on only when
     * exactly PAGE_SIZE rows came back: 20 rows suggest another page, while 7 or 0 rows mark the
     * end.
     */
    private void updateData(boolean isRefresh, List<CustomerManageListBean.ListBean> listBeans){
        if (listBeans==null){
            return;
        }
        if (isRefresh){
            mDataList.clear();
        }
        refreshLayout.setEnableLoadmore(listBeans.size() == PAGE_SIZE);
        mDataList.addAll(listBeans);
        mAdapter.notifyDataSetChanged();
    }

    private void changeTab(int index){
        // Tapping the tab that is already selected does nothing, which avoids a needless reload.
        if (mTabIndex==index){
            return;
        }
        mTabIndex = index;
        for (int i = 0; i < mTabList.size(); i++) {
            // Sets one select flag and clears the rest, so getData finds exactly this tab.
            mTabList.get(i).setSelect(mTabIndex==i);
        }
        mTabAdapter.notifyDataSetChanged();
        // The refresh requests page 1 for the new tab, and updateData's clear drops the previous
        // tab's rows.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so RESULT_OK from either the edit screen or the add screen
        // reloads the current tab from page 1.
        switch (resultCode){
            case Activity.RESULT_OK:
                if (refreshLayout!=null){
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }


}
