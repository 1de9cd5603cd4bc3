/*
 * Shows a paged, filterable list of sign-up records for the logged-in user inside a
 * pull-to-refresh list. On every request, getData reads the three filter fields (category id,
 * event date, sign-up date) and the search box text. A filter change therefore takes effect
 * through getData(true), or through autoRefresh, which reaches getData(true) by way of the refresh
 * listener. Each response goes through updateData, which either resets or appends to mDataList,
 * the same list the adapter renders, and it enables load-more only after a full page. Categories
 * are fetched by getType only while mTypeList is empty and are then reused by selectType.
 */
package com.dalnoria.thinkbigadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseFragment;
import com.dalnoria.thinkbigadmin.bean.ActiveTypeBean;
import com.dalnoria.thinkbigadmin.bean.BaseBean;
import com.dalnoria.thinkbigadmin.bean.RecordBean;
import com.dalnoria.thinkbigadmin.dialog.CommonSelectDialog;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.ui.LoginView;
import com.dalnoria.thinkbigadmin.uitls.BitmapFillet;
import com.dalnoria.thinkbigadmin.uitls.CommonUtil;
import com.dalnoria.thinkbigadmin.uitls.DatePickerDialogUtil;
import com.dalnoria.thinkbigadmin.uitls.MyTimeUtils;
import com.dalnoria.thinkbigadmin.uitls.RefreshInitUtils;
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
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EnterRecordFragment extends BaseFragment {


    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_date)
    TextView mTvActiveDate;
    @BindView(R.id.tv_submit)
    TextView mTvSubmitDate;

    /**
     * Pages are numbered from 1, and getData works out the next page number from how many rows are
     * already held.
     */
    private final int PAGE_START = 1;//起始页码
    /**
     * This is also the load-more threshold: updateData keeps load-more on only when a response
     * holds exactly this many rows, so 20 rows keeps it on and 13 turns it off.
     */
    private final int PAGE_SIZE = 20;//每页多少条数据
    private CommonAdapter<RecordBean> mAdapter;

    /**
     * An empty string is the unset state for each of these filters. It is sent as-is in the
     * request and put back when a filter is cleared.
     */
    private String mTypeId = "";//分类ID
    private String mActiveDate = "";//活动日期
    private String mSubmitDate = "";//报名日期

    /**
     * Holds the cached categories behind a leading all-types entry. While the list is empty, a tap
     * on the type row fetches from the server first.
     */
    private ArrayList<ActiveTypeBean> mTypeList = new ArrayList<>();
    /**
     * The adapter is built over this list, which is changed in place and followed by
     * notifyDataSetChanged, so replacing it with a new list would leave the adapter showing the
     * old one.
     */
    private List<RecordBean> mDataList = new ArrayList<>();
    /** The pending list request, cancelled when the next one starts. */
    private Disposable mDataDisposable;

    @Override
    protected int onSetContentView() {
        return R.layout.fragment_enter_record;
    }

    @Override
    protected void onInitView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration means a changed row is redrawn at once instead of cross-faded.
        mRecyclerView.getItemAnimator().setChangeDuration(0);

        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off, and updateData switches it according to the size of each page.
        refreshLayout.setEnableLoadmore(false);
        // Both a pull-down and autoRefresh arrive here and reload from page 1 with the current
        // filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        // Pulling up appends the next page, and getData works out that page's number from
        // mDataList.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(false);
            }
        });
        mAdapter = new CommonAdapter<RecordBean>(getActivity(), R.layout.item_record, mDataList) {
            @Override
            protected void convert(ViewHolder holder, RecordBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                // The sign-up date and time are joined with a space and followed by the 已報名
                // suffix.
                holder.setText(R.id.tv_remark, bean.getSignup_date() + " " + bean.getSignup_time() + " 已報名");
                holder.setText(R.id.tv_title, bean.getEvent_name());
                // Joins the event date, weekday and time with single spaces.
                String time = bean.getEvent_date() + " " + bean.getEvent_week() + " " + bean.getEvent_time();
                holder.setText(R.id.tv_time, time);
                ImageView imageView = holder.getView(R.id.iv_type);
                BitmapFillet.loadRoundImage(getContext(), 0, bean.getImage(), R.mipmap.ic_active, imageView);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke fires a separate refresh request; getData cancels the one
                // before, so an earlier response cannot arrive last and overwrite the list.
                getData(true);
            }
        });
        // Starts the first load through the refresh listener, so the header animation shows while
        // it runs.
        refreshLayout.autoRefresh();
    }

    /**
     * Handles the three filter rows. Each date row ends in a reload from page 1 once a value is
     * picked or cleared, and the type row reloads once a category is chosen.
     */
    @OnClick({R.id.layout_type, R.id.layout_date, R.id.layout_submit})
    public void typeLayout(View v) {
        switch (v.getId()) {
            case R.id.layout_type:
                // The first tap fetches the categories, and that response opens the dialog itself;
                // later taps reuse the cache.
                if (mTypeList.size() == 0) {
                    getType();
                } else {
                    selectType();
                }
                break;
            case R.id.layout_date:
                // The picker opens at the current date. The callback stores the raw dateTime for
                // the request and shows it through MyTimeUtils.getHKDate.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialogUtil dialogUtil = new DatePickerDialogUtil();
                DatePickerDialogUtil.DatePickerCallBack callBack = new DatePickerDialogUtil.DatePickerCallBack() {
                    @Override
                    public void getdate(String dateTime) {
                        mActiveDate = dateTime;
                        mTvActiveDate.setText(MyTimeUtils.getHKDate(dateTime));
                        getData(true);
                    }

                    @Override
                    public void getClear() {
                        // Clearing drops the filter and puts the placeholder label back.
                        mActiveDate = "";
                        mTvActiveDate.setText("活動日期");
                        getData(true);
                    }
                };
                dialogUtil.showDatePickerBtnDialog(getActivity(), callBack, calendar);
                break;
            case R.id.layout_submit:
                Calendar calendar1 = Calendar.getInstance();
                DatePickerDialogUtil dialogUtil1 = new DatePickerDialogUtil();
                DatePickerDialogUtil.DatePickerCallBack callBack1 = new DatePickerDialogUtil.DatePickerCallBack() {
                    @Override
                    public void getdate(String dateTime) {
                        mSubmitDate = dateTime;
                        mTvSubmitDate.setText(MyTimeUtils.getHKDate(dateTime));
                        // The old rows are removed before the request, so the list is empty while
                        // the new sign-up date loads.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        getData(true);
                    }

                    @Override
                    public void getClear() {
                        mSubmitDate = "";
                        mTvSubmitDate.setText("報名日期");
                        getData(true);
                    }
                };
                dialogUtil1.showDatePickerBtnDialog(getActivity(), callBack1, calendar1);
                break;
        }
    }


    /**
     * Loads the category list and opens the selection dialog once it arrives.
     */
    private void getType() {
        Map<String, String> params = UrlUtil.getCommonParams();
        // When no common params are available, the login screen is opened and no request is made.
        if (params == null) {
            startActivity(new Intent(getContext(), LoginView.class));
            return;
        }
        showProgressDialog();
        CommonUtil.isNetWorkConnected(getContext());
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getActiveTypeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ActiveTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the fragment's shared disposables, next to those of the record
                        // requests.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<ActiveTypeBean>> listBaseBean) {
                        dismissProgressDialog();
                        // Only status "1" fills the cache. With any other status the progress
                        // dialog is just closed and mTypeList stays empty, so the next tap
                        // requests again.
                        if (listBaseBean.getStatus().equals("1")) {
                            mTypeList.clear();
                            // This first entry carries an empty id, which is the same value
                            // mTypeId starts with, so picking it returns the category filter to
                            // its unset state.
                            ActiveTypeBean all = new ActiveTypeBean();
                            all.setCategory_name("全部類型");
                            all.setCategory_id("");
                            mTypeList.add(all);
                            mTypeList.addAll(listBaseBean.getList());
                            selectType();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the names for the dialog and preselects the entry whose name equals the current label
     * text. select stays -1 when no name matches.
     */
    private void selectType() {
        ArrayList<String> items = new ArrayList<>();
        int select = -1;
        for (int i = 0; i < mTypeList.size(); i++) {
            items.add(mTypeList.get(i).getCategory_name());
            if (mTypeList.get(i).getCategory_name().equals(mTvType.getText().toString())) {
                select = i;
            }
        }
        CommonSelectDialog dialog = new CommonSelectDialog(getContext(), "請選擇類型", items, select, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // Stores the chosen id for the next request, then reloads through autoRefresh,
                // which calls getData(true).
                mTypeId = mTypeList.get(position).getCategory_id();
                mTvType.setText(mTypeList.get(position).getCategory_name());
                refreshLayout.autoRefresh();
            }
        });
        dialog.show();
    }

    /**
     * Requests one page of records using every current filter and the search text. A refresh asks
     * for page 1, while load-more asks for PAGE_START + rows held / PAGE_SIZE; with 40 rows held
     * that is 1 + 40/20 = 3.
     */
    private void getData(boolean isRefresh) {
        int page = 0;
        if (isRefresh) {
            page = PAGE_START;
        } else {
            page = PAGE_START + (mDataList.size() / PAGE_SIZE);
        }
        HttpUtil.getInstance()
                .create(ApiService.class)
                .getRecord(UserUtil.getUserBean().getId()
                        , UserUtil.getUserBean().getTocken()
                        , mActiveDate
                        , mSubmitDate
                        , mTypeId
                        , mEtSearch.getText().toString()
                        , String.valueOf(page)
                        , String.valueOf(PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RecordBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mDataDisposable != null) {
                            mDisposables.remove(mDataDisposable); // disposes it too
                        }
                        mDataDisposable = d;
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseBean<List<RecordBean>> listBaseBean) {
                        // refreshLayout is set to null when the views are unbound, so a late
                        // response skips these calls. Both finish calls are made because either
                        // gesture may be running.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }

                        if (listBaseBean == null) {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        } else {
                            // Only status "1" is applied. Any other status shows the server's
                            // message and leaves the list as it was.
                            if (listBaseBean.getStatus().equals("1")) {
                                updateData(isRefresh, listBaseBean.getList());
                            } else {
                                ToastUtils.show(listBaseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still stops whichever refresh or load-more animation is
                        // running.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Applies one page: a refresh replaces the rows and a load-more appends them. A null list is
     * ignored, so the rows, the load-more state and the visibility all stay as they were.
     */
    private void updateData(boolean isRefresh, List<RecordBean> records) {
        if (records == null) {
            return;
        }
        if (isRefresh) {
            mDataList.clear();
        }
        // A short page turns load-more off and a full page of 20 keeps it on. A refresh that
        // returns zero rows also turns it off.
        refreshLayout.setEnableLoadmore(records.size() == PAGE_SIZE);
        mDataList.addAll(records);
        mAdapter.notifyDataSetChanged();
        // Exactly one of the list and the no-data text is shown, chosen from the total row count
        // after the merge.
        mRecyclerView.setVisibility(mDataList.size() > 0 ? View.VISIBLE : View.GONE);
        mTvNoData.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);
    }

}
