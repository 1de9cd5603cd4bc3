/*
 * Lets the user pick customers from three server-supplied groups and submit their ids in one
 * request tied to the id passed in the launching intent. getOneKeyData fills the lists A, B and C
 * once from onInit, and updateView then sets the group headers and refreshes the lists. Tapping a
 * row or a select-all label changes the beans' selected flags, and updateData recounts them. view
 * copies the selected beans into a read-only preview, and confirm joins their ids for oneKey. The
 * selected flag on each bean is the only selection state, so the count, the preview and the
 * submission all read the same objects.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.OneKeyListBean;
import com.dalnoria.thinkbigadmin.bean.ResultBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.CommonUtil;
import com.dalnoria.thinkbigadmin.uitls.DialogUtils;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OneKeyActivity extends BaseActivity {

    @BindView(R.id.recycler_a)
    RecyclerView mRecyclerA;
    @BindView(R.id.recycler_b)
    RecyclerView mRecyclerB;
    @BindView(R.id.recycler_c)
    RecyclerView mRecyclerC;
    @BindView(R.id.tv_content_a)
    TextView mTvContentA;
    @BindView(R.id.tv_content_b)
    TextView mTvContentB;
    @BindView(R.id.tv_content_c)
    TextView mTvContentC;
    @BindView(R.id.tv_select_a)
    TextView mTvSelectA;
    @BindView(R.id.tv_select_b)
    TextView mTvSelectB;
    @BindView(R.id.tv_select_c)
    TextView mTvSelectC;
    @BindView(R.id.layout_view)
    View mLayoutView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.layout_content)
    View mLayoutContent;

    /**
     * Adapters for groups A, B and C are clickable, while mViewAdapter only shows the preview and
     * sets no row listener.
     */
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mAAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mBAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mCAdapter;
    private CommonAdapter<OneKeyListBean.ListBean.CustomerListBean> mViewAdapter;

    /**
     * These lists belong to the adapters built in onInit, which are given these same instances.
     * They must be changed in place with addAll or clear and never reassigned, or the adapters
     * would keep showing the old lists.
     */
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataAList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataBList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataCList = new ArrayList<>();
    private ArrayList<OneKeyListBean.ListBean.CustomerListBean> mDataViewList = new ArrayList<>();

    /**
     * Expand flags for the three group lists, toggled by updateList. They start false, so the
     * first tap on a header sets that list to VISIBLE.
     */
    private boolean mShowAList = false;
    private boolean mShowBList = false;
    private boolean mShowCList = false;

    /**
     * Select-all flags, one per group. Only selectAll changes them, so selecting rows one by one
     * leaves the flag and its label as they were.
     */
    private boolean mSelectAllA = false;
    private boolean mSelectAllB = false;
    private boolean mSelectAllC = false;

    /**
     * Read in onInit from the "id" intent extra and sent with both the list request and the submit
     * request.
     */
    private String mId;

    @Override
    protected void onInitView() {
        // Binding must happen before onInit, because onInit uses the bound RecyclerViews right
        // away.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // The extra may be null if the caller did not set it, and it is passed unchanged to the
        // request.
        mId = getIntent().getStringExtra("id");

        mRecyclerA.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataAList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, int position) {
                holder.setText(R.id.tv_count, position + 1 + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);

                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flipping the flag on the shared bean and then calling updateData redraws
                        // all three lists and the selected-count label. A single-row refresh would
                        // leave the count stale.
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        // Groups B and C below use the same row binding, so any change to one adapter should be
        // made to all three.
        mRecyclerA.setAdapter(mAAdapter);

        mRecyclerB.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataBList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, int position) {
                holder.setText(R.id.tv_count, position + 1 + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);

                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerB.setAdapter(mBAdapter);


        mRecyclerC.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mCAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataCList) {
            @Override
            protected void convert(ViewHolder holder, final OneKeyListBean.ListBean.CustomerListBean bean, int position) {
                holder.setText(R.id.tv_count, position + 1 + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);

                holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bean.setSelect(!bean.isSelect());
                        updateData();
                    }
                });
            }
        };
        mRecyclerC.setAdapter(mCAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The preview adapter shows the selected mark but has no click handler, so selection can
        // only change in the group lists.
        mViewAdapter = new CommonAdapter<OneKeyListBean.ListBean.CustomerListBean>(mContext, R.layout.item_one_key, mDataViewList) {
            @Override
            protected void convert(ViewHolder holder, OneKeyListBean.ListBean.CustomerListBean bean, int position) {
                holder.setText(R.id.tv_count, position + 1 + ".");
                holder.setText(R.id.tv_name, bean.getCustomer_name());
                holder.setText(R.id.tv_phone, bean.getCustomer_telephone());
                holder.getView(R.id.iv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
            }
        };
        mRecyclerView.setAdapter(mViewAdapter);

        // The request starts only after all four adapters exist, because the response handler
        // notifies mAAdapter, mBAdapter and mCAdapter.
        getOneKeyData(mId);
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_one_key;
    }

    @OnClick({R.id.iv_back, R.id.iv_back_content, R.id.tv_view, R.id.tv_confirm, R.id.tv_content_a, R.id.tv_content_b, R.id.tv_content_c,
            R.id.tv_select_a, R.id.tv_select_b, R.id.tv_select_c})
    public void onClick(View view) {
        // The three header and three select-all ids map to group numbers 1, 2 and 3, which
        // updateList and selectAll compare against.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_content:
                // Passing null makes showView take its early-return branch, which hides the
                // preview and shows the main content again.
                showView(null);
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_view:
                view();
                break;

            case R.id.tv_content_a:
                updateList(1);
                break;
            case R.id.tv_content_b:
                updateList(2);
                break;
            case R.id.tv_content_c:
                updateList(3);
                break;

            case R.id.tv_select_a:
                selectAll(1);
                break;
            case R.id.tv_select_b:
                selectAll(2);
                break;
            case R.id.tv_select_c:
                selectAll(3);
                break;

            default:
                break;
        }
    }

    /**
     * Loads the three customer groups for the given id. The progress dialog shown here is
     * dismissed in both onNext and onError.
     */
    private void getOneKeyData(String id) {
        showProgressDialog();
        CommonUtil.isNetWorkConnected(this);
        // The request runs on the io scheduler, and its result is delivered on the main thread so
        // the handlers can change views directly.
        HttpUtil.getInstance().create(ApiService.class)
                .getOneKeyList(UrlUtil.getCommonKTSParams("78$5^e"), UserUtil.getUserBean().getId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OneKeyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OneKeyListBean bean) {
                        // The dialog is dismissed before the status checks, so it closes whether
                        // the response succeeds or fails.
                        dismissProgressDialog();
                        if (bean != null) {
                            // Only status "1" fills the lists. Any other status shows the server's
                            // message and leaves all three groups empty.
                            if (bean.getStatus().equals("1")) {
                                try {
                                    // The three groups of the response fill A, B and C. If the
                                    // list has fewer than three entries, or a customer list is
                                    // null, the exception falls into the catch below.
                                    mDataAList.addAll(bean.getList().get(0).getCustomer_list());
                                    mDataBList.addAll(bean.getList().get(1).getCustomer_list());
                                    mDataCList.addAll(bean.getList().get(2).getCustomer_list());
                                    updateView();
                                } catch (Exception e) {
                                    ToastUtils.showLong("數據格式有誤");
                                    // The activity closes one second after the toast, so the user
                                    // has time to see the message before the screen goes away.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A transport failure only shows a toast and keeps the activity open with
                        // empty lists.
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void updateView() {
        // Each header shows its fixed label followed by the size of its group. For example, four
        // customers in group A put 4 in the first header.
        mTvContentA.setText("1G" + "（未報名" + mDataAList.size() + "人）");
        mTvContentB.setText("2W" + "（未報名" + mDataBList.size() + "人）");
        mTvContentC.setText("57" + "（未報名" + mDataCList.size() + "人）");
        // The adapters are notified here because addAll changed their lists without them knowing.
        mAAdapter.notifyDataSetChanged();
        mBAdapter.notifyDataSetChanged();
        mCAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    private void updateList(int type) {
        if (type == 1) {
            mShowAList = !mShowAList;
            mRecyclerA.setVisibility(mShowAList ? View.VISIBLE : View.GONE);
            // The arrow points up while the list is expanded and down while it is collapsed,
            // matching mShowAList after the toggle.
            mTvContentA.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowAList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        } else if (type == 2) {
            mShowBList = !mShowBList;
            mRecyclerB.setVisibility(mShowBList ? View.VISIBLE : View.GONE);
            mTvContentB.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowBList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        } else if (type == 3) {
            mShowCList = !mShowCList;
            mRecyclerC.setVisibility(mShowCList ? View.VISIBLE : View.GONE);
            mTvContentC.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(mShowCList ? R.mipmap.icon_arrow_up_black : R.mipmap.icon_arrow_down_black), null);
        }
    }

    //全選 SELECT_ALL
    private void selectAll(int type) {
        // Select-all sets every bean in the group to the new flag, whatever each bean held before.
        // For example, if two of five rows are selected and the flag was false, one tap selects
        // all five, and the next tap clears all five.
        if (type == 1) {
            mSelectAllA = !mSelectAllA;
            for (int i = 0; i < mDataAList.size(); i++) {
                mDataAList.get(i).setSelect(mSelectAllA);
            }
            // The label shows the action the next tap will take: cancel while the flag is true,
            // select-all while it is false.
            mTvSelectA.setText(mSelectAllA ? "取消全選" : "全選");
        }
        if (type == 2) {
            mSelectAllB = !mSelectAllB;
            for (int i = 0; i < mDataBList.size(); i++) {
                mDataBList.get(i).setSelect(mSelectAllB);
            }
            mTvSelectB.setText(mSelectAllB ? "取消全選" : "全選");
        }
        if (type == 3) {
            mSelectAllC = !mSelectAllC;
            for (int i = 0; i < mDataCList.size(); i++) {
                mDataCList.get(i).setSelect(mSelectAllC);
            }
            mTvSelectC.setText(mSelectAllC ? "取消全選" : "全選");
        }
        // This runs after any branch so the count and all three lists reflect the new flags. A
        // type other than 1 to 3 changes nothing but still refreshes.
        updateData();
    }

    private void updateData() {
        // The total counts selected beans across all three groups. For example, two in A, none in
        // B and one in C gives 3.
        int count = 0;
        for (int a = 0; a < mDataAList.size(); a++) {
            if (mDataAList.get(a).isSelect()) {
                count++;
            }
        }
        for (int b = 0; b < mDataBList.size(); b++) {
            if (mDataBList.get(b).isSelect()) {
                count++;
            }
        }
        for (int c = 0; c < mDataCList.size(); c++) {
            if (mDataCList.get(c).isSelect()) {
                count++;
            }
        }
        mTvCount.setText("已選 " + count + " 人");
        // All three adapters are notified because a row click or select-all can change the
        // selected marks shown in any of them.
        mAAdapter.notifyDataSetChanged();
        mBAdapter.notifyDataSetChanged();
        mCAdapter.notifyDataSetChanged();
    }

    private void view() {
        // The new list keeps group order A, B, C, the same order confirm uses for the ids. Its
        // entries are the same bean objects, not copies.
        ArrayList<OneKeyListBean.ListBean.CustomerListBean> dataList = new ArrayList<>();
        for (int a = 0; a < mDataAList.size(); a++) {
            if (mDataAList.get(a).isSelect()) {
                dataList.add(mDataAList.get(a));
            }
        }
        for (int b = 0; b < mDataBList.size(); b++) {
            if (mDataBList.get(b).isSelect()) {
                dataList.add(mDataBList.get(b));
            }
        }
        for (int c = 0; c < mDataCList.size(); c++) {
            if (mDataCList.get(c).isSelect()) {
                dataList.add(mDataCList.get(c));
            }
        }
        // With nothing selected, a toast is shown and the preview never opens.
        if (dataList.size() == 0) ToastUtils.showLong("請選擇報名人員");
        else showView(dataList);

    }

    private void showView(ArrayList<OneKeyListBean.ListBean.CustomerListBean> dataList) {
        // A null or empty list means close the preview. This is the path iv_back_content takes.
        if (dataList == null || dataList.size() == 0) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutView.setVisibility(View.GONE);
            return;
        }
        mLayoutContent.setVisibility(View.GONE);
        mLayoutView.setVisibility(View.VISIBLE);
        // The preview list is cleared and refilled in place because mViewAdapter holds this
        // instance.
        mDataViewList.clear();
        mDataViewList.addAll(dataList);
        mViewAdapter.notifyDataSetChanged();
    }

    private void confirm() {
        // The buffer is final so the dialog callback can read it after confirm returns.
        final StringBuffer customers = new StringBuffer();
        for (int a = 0; a < mDataAList.size(); a++) {
            if (mDataAList.get(a).isSelect()) {
                customers.append(mDataAList.get(a).getCustomer_id());
                customers.append(",");
            }
        }
        for (int b = 0; b < mDataBList.size(); b++) {
            if (mDataBList.get(b).isSelect()) {
                customers.append(mDataBList.get(b).getCustomer_id());
                customers.append(",");
            }
        }
        for (int c = 0; c < mDataCList.size(); c++) {
            if (mDataCList.get(c).isSelect()) {
                customers.append(mDataCList.get(c).getCustomer_id());
                customers.append(",");
            }
        }
        // An empty buffer means no bean is selected. Returning here also keeps lastIndexOf from
        // returning -1 in the deletion below.
        if (TextUtils.isEmpty(customers.toString())) {
            ToastUtils.showLong("請選擇報名人員");
            return;
        }
        // Each id is followed by a comma, so only the last one is dropped. For example, ids 5 and
        // 9 build "5,9," and this step leaves "5,9".
        customers.deleteCharAt(customers.lastIndexOf(","));
        DialogUtils.showPromptDialog(mContext, "是否確定提交？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The ids are read from the buffer when the user confirms, and the request is sent
                // only after confirmation.
                oneKey(customers.toString(), mId);
            }
        });
    }

    /**
     * Submits the comma-joined customer ids for the id given at launch. The activity closes only
     * when the status is "1".
     */
    private void oneKey(String customerIds, String id) {
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class)
                .oneKey(UrlUtil.getCommonKTSParams("jo7d^#/[*"), UserUtil.getUserBean().getId(), id, customerIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultBean bean) {
                        dismissProgressDialog();
                        if (bean != null) {
                            // On success the screen closes at once. Any other status shows the
                            // server's message and leaves the selection as it is so the user can
                            // try again.
                            if (bean.getStatus().equals("1")) {
                                ToastUtils.showLong("報名成功");
                                finish();
                            } else {
                                ToastUtils.show(bean.getMsg());
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // Both a network error and a null response show the same toast and keep
                        // the activity open.
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
