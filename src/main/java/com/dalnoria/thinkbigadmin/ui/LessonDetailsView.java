/*
 * Shows one lesson's details and its attendee list for an admin, switching between checked-in and
 * not-checked-in people held in a LessonDetailsBean taken from the intent. onInitView reads the
 * intent extras and fills the header, and onInit builds the list adapter and then calls initView;
 * onInit needs lessonBean and the bound views, so it depends on onInitView having run first.
 * initView fills the counts and calls upDateInitView, which copies the chosen sublist into the
 * adapter's shared data list. Pull-to-refresh, a successful scan check-in and a successful phone
 * check-in all end in getData, which replaces lessonBean and reruns initView. The other buttons
 * open follow-on screens, ask for camera permission or show a statistics popup.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.BaseBean;
import com.dalnoria.thinkbigadmin.bean.CodeBean;
import com.dalnoria.thinkbigadmin.bean.LessonDetailsBean;
import com.dalnoria.thinkbigadmin.bean.QRCodeBean;
import com.dalnoria.thinkbigadmin.bean.SignedBean;
import com.dalnoria.thinkbigadmin.bean.SummaryBean;
import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.BitmapFillet;
import com.dalnoria.thinkbigadmin.uitls.CommonUtil;
import com.dalnoria.thinkbigadmin.uitls.RefreshInitUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.dalnoria.thinkbigadmin.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailsView extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayouts)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvMessage;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.tv_address)
    TextView tvArea;
    @BindView(R.id.sum_text)
    TextView tvSum;
    @BindView(R.id.signed_text)
    TextView tvSigned;
    @BindView(R.id.unsigned_text)
    TextView tvUnsigned;
    @BindView(R.id.null_text)
    TextView tvNull;
    @BindViews({R.id.signed_btn, R.id.unSigned_btn})
    List<TextView> signedList;
    @BindView(R.id.signed_btn)
    View signedLayout;
    @BindView(R.id.unSigned_btn)
    View unSignedLayout;
    @BindView(R.id.single_date_hint)
    TextView tvSingleHint;

    /**
     * The lesson being shown. It starts as the "data" extra and is replaced by each successful
     * getData response; every fill of the header, counts and list reads it, so it must be non-null
     * before onInit.
     */
    LessonDetailsBean lessonBean;

    /**
     * Id used for getLesson, the summary request, the QR and one-key-apply screens, and the copy
     * and change screens.
     */
    private String lessonId;

    /**
     * Only passed on to the copy and change screens; nothing else here reads it.
     */
    private String submission_id;

    private CommonAdapter<SignedBean> commonAdapter;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place, so the adapter
     * keeps the same list reference.
     */
    private List<SignedBean> data;
    /**
     * True selects the not-checked-in tab and the "報名時間" hint, and is the only state in which
     * tapping a phone number offers a check-in; false selects the checked-in tab.
     */
    private Boolean isSigned = false;
    /**
     * True until the first camera-permission denial: that first denial shows no toast, and every
     * later denial does.
     */
    private Boolean mPermissionToast = true;

    @Override
    protected int onSetContentView() {
        return R.layout.view_lesson_details;
    }

    @Override
    protected void onInitView() {
        // Binding must come before any use of the annotated views below, or they are still null.
        ButterKnife.bind(this);
        lessonBean = (LessonDetailsBean) getIntent().getSerializableExtra("data");
        lessonId = getIntent().getStringExtra("lessonId");
        String status = getIntent().getStringExtra("status");
        submission_id = getIntent().getStringExtra("submission_id");
        // A missing status, or any status other than 未開始, opens on the checked-in tab with the
        // "簽到時間" hint; only 未開始 opens on the not-checked-in tab with the "報名時間" hint.
        if (status == null || !status.equals("未開始")){
            isSigned = false;
            tvSingleHint.setText("簽到時間");
        }else {
            isSigned = true;
            tvSingleHint.setText("報名時間");
        }
        signedLayout.setSelected(true);
        unSignedLayout.setSelected(false);
        tvTitle.setText(lessonBean.getName());
        // The header line joins date, week and time with single spaces.
        tvMessage.setText(lessonBean.getEvent_date() + " " + lessonBean.getEvent_week() + " " + lessonBean.getEvent_time());
        BitmapFillet.loadRoundImage(LessonDetailsView.this, 0, lessonBean.getImage(), R.mipmap.ic_event, imgView);
        tvArea.setText(lessonBean.getAddress());
    }

    @Override
    protected void onInit() {
        data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration stops the change cross-fade from playing on every row when
        // notifyDataSetChanged rebuilds the list.
        recyclerView.getItemAnimator().setChangeDuration(0);
        RefreshInitUtils.initFresh(refreshLayout, classicsHeader, classicsFooter);
        // Only pull-down refresh is enabled; load-more is off because each refresh reloads the
        // whole lesson in one request rather than paging.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh is called in both getData callbacks, so the refresh header closes
                // on success and on failure.
                getData(lessonId);
            }
        });
        // Rows are bound from data, which upDateInitView refills; the adapter never fetches
        // anything itself.
        commonAdapter = new CommonAdapter<SignedBean>(LessonDetailsView.this, R.layout.item_lesson_info, data) {
            @Override
            protected void convert(ViewHolder holder, SignedBean bean, int position) {
                holder.setText(R.id.name_text, bean.getCustomer_name());
                holder.setText(R.id.phone_text, bean.getCustomer_telephone());
                TextView numView = holder.getView(R.id.num_text);
                TextView dateView = holder.getView(R.id.date_text);
                TextView messageView = holder.getView(R.id.message_text);
                // Row numbers are padded to two digits: position 0 shows "01", position 8 shows
                // "09", position 9 shows "10".
                int i = position + 1;
                if (i > 9) {
                    numView.setText(String.valueOf(i));
                } else {
                    numView.setText("0" + i);
                }
                // A null status shows date and time on two lines in the hint color with no remark.
                // Status "0" shows the date only in the hint color. Any other status shows the
                // date in the detail color, plus a late remark when one exists.
                if (bean.getStatus() == null){
                    dateView.setTextColor(getResources().getColor(R.color.text_hint));
                    dateView.setText(bean.getDate() + "\n" +bean.getTime());
                    messageView.setVisibility(View.GONE);
                }else {
                    if (bean.getStatus().equals("0")) {
                        dateView.setTextColor(getResources().getColor(R.color.text_hint));
                        dateView.setText(bean.getDate());
                        messageView.setVisibility(View.GONE);
                    } else {
                        dateView.setTextColor(getResources().getColor(R.color.detail_data_text_1));
                        dateView.setText(bean.getDate());
                        // The remark appears only when it is non-null and non-empty, wrapped as
                        // 遲到時間(remark); otherwise the message view is hidden so a recycled row
                        // doesn't keep an old remark.
                        if (bean.getDate_remark() != null && !bean.getDate_remark().equals("")) {
                            messageView.setText("遲到時間("+bean.getDate_remark()+")");
                            messageView.setVisibility(View.VISIBLE);
                        }else {
                            messageView.setVisibility(View.GONE);
                        }
                    }
                }


                // A fresh listener is set on every bind, so a recycled row always acts for its
                // current bean. The tap does nothing unless isSigned, the not-checked-in tab, is
                // true.
                holder.getView(R.id.phone_text).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSigned) {
                            // The confirm dialog passes no cancel listener, so choosing 取消 only
                            // closes it.
                            new XPopup.Builder(mContext).asConfirm("", "是否幫助" + bean.getCustomer_name() + "進行簽到\n", "取消", "確定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // On success, getTelCheck reloads the whole lesson,
                                            // so the checked-in person moves to the other list.
                                            getTelCheck(bean.getCustomer_telephone());
                                        }
                                    }, null, false).show();
                        }
                    }
                });
            }
        };
        // commonAdapter must exist before initView runs, because upDateInitView calls
        // notifyDataSetChanged on it.
        recyclerView.setAdapter(commonAdapter);
        initView();
    }

    private void initView() {
        // Runs on first setup and after every successful getData, so the counts and the shown list
        // are rebuilt from the newest lessonBean.
        tvSum.setText(lessonBean.getNumber_limit());
        tvSigned.setText(lessonBean.getApply_number());
        tvUnsigned.setText(lessonBean.getCheckin_number());
        upDateInitView();
    }

    @OnClick({R.id.signed_btn, R.id.unSigned_btn})
    public void signedOnClick(View view) {
        switch (view.getId()) {
            case R.id.signed_btn:
                isSigned = false;
                tvSingleHint.setText("簽到時間");
                upDateInitView();
                break;
            case R.id.unSigned_btn:
                isSigned = true;
                tvSingleHint.setText("報名時間");
                upDateInitView();
                break;
        }
    }

    private void upDateInitView() {
        // Clearing first means switching tabs or reloading replaces the list rather than appending
        // to it.
        data.clear();
        // The tab highlighted here is the list shown. This call always runs after onInitView
        // through initView, so the state set here is the one that stays on screen.
        if (isSigned) {
            signedLayout.setSelected(false);
            unSignedLayout.setSelected(true);
            // A null sublist leaves data empty, which then falls through to the empty message
            // below.
            if (lessonBean.getNot_checkin_data() != null)
                data.addAll(lessonBean.getNot_checkin_data());
        } else {
            signedLayout.setSelected(true);
            unSignedLayout.setSelected(false);
            if (lessonBean.getCheckin_data() != null)
                data.addAll(lessonBean.getCheckin_data());
        }
        // An empty list shows a tab-specific message: 暫無未簽到人員 for the not-checked-in tab, 暫無已簽到人員
        // for the checked-in tab.
        if (data.size() == 0) {
            if (isSigned)
                tvNull.setText("暫無未簽到人員");
            else
                tvNull.setText("暫無已簽到人員");
            tvNull.setVisibility(View.VISIBLE);
        } else
            tvNull.setVisibility(View.GONE);
        // A full notify is used because the whole contents were replaced, not single rows.
        commonAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_summary,//课程统计
            R.id.layout_copy,//复制客户名单
            R.id.layout_change,//变更客户名单
            R.id.layout_apply,//一键报名
            R.id.layout_qr_code,//自助登记
            R.id.layout_scan,
    })
    public void scanInputOnClick(View view) {
        // Each case either opens another screen, asks for camera permission, closes this screen or
        // requests the summary.
        switch (view.getId()) {
            case R.id.layout_copy:// 复制客户名单
                copyActivity();
                break;
            case R.id.layout_qr_code://自助登记
                // The QR screen receives the admin id and lessonId in a QRCodeBean, plus the whole
                // lessonBean, inside one Bundle stored under the "bundle" extra.
                QRCodeBean qrCodeBean = new QRCodeBean();
                qrCodeBean.setAdmin_id(UserUtil.getUserBean().getId());
                qrCodeBean.setProduct_id(lessonId);
                Intent intent = new Intent(LessonDetailsView.this, QRCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", lessonBean);
                bundle.putSerializable("qrcode", qrCodeBean);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
            case R.id.layout_change://变更客户名单
                changeProject();
                break;
            case R.id.layout_apply:// 一键报名
                // The one-key-apply screen gets only lessonId, under the key "id".
                Intent intent1 = new Intent();
                intent1.setClass(mContext, OneKeyActivity.class);
                intent1.putExtra("id", lessonId);
                startActivity(intent1);
                break;
            case R.id.layout_scan:// 扫码
                // Without camera permission the scan is not started here: permission is requested
                // with request code 1, and onRequestPermissionsResult starts the scan if it is
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                goScan();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_summary:
                getSummary(lessonId);
                break;
        }
    }

    private void copyActivity() {
        // The copy screen and the change screen receive the same two extras under the same keys.
        Intent intent = new Intent(mContext, CopyActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("submission_id", submission_id);
        startActivity(intent);
    }

    private void changeProject() {
        Intent intent = new Intent(mContext, CancelActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("submission_id", submission_id);
        startActivity(intent);
    }

    /**
     * 获取课程信息
     *
     * @param id
     */
    private void getData(String id) {
        // The request is authenticated with the logged-in user's id and token read from UserUtil.
        UserBean userBean = UserUtil.getUserBean();
        showProgressDialog();
        CommonUtil.isNetWorkConnected(LessonDetailsView.this);
        HttpUtil.getInstance().create(ApiService.class).getLesson(userBean.getId(), userBean.getTocken(), id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean<LessonDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<LessonDetailsBean> bean) {
                        // Both callbacks dismiss the progress dialog and end the refresh
                        // animation, so neither stays on screen after a reply.
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        // Only status "1" replaces lessonBean and rebuilds the screen; any other
                        // status keeps the old data on screen and shows a toast.
                        if (bean.getStatus().equals("1")) {
                            lessonBean = bean.getList();
                            initView();
                        } else {
                            ToastUtils.showShort("網絡出錯，稍後再試。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        // A transport failure leaves lessonBean unchanged, so the list keeps
                        // showing the last loaded data.
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the camera request made from the scan button.
            case 1:
                // An empty result array, which can happen if the request is interrupted, is
                // handled as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    if (mPermissionToast) {
                        mPermissionToast = false;
                        return;
                    }
                    Toast.makeText(this, "您拒絕了權限，無法打開相機", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void goScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 20011 is the value onActivityResult matches against.
        startActivityForResult(intent, 20011);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is used only when request 20011 comes back with result code 30011 and a
        // non-null intent; the scanned text is read from the "coid" extra.
        if (requestCode == 20011 && resultCode == 30011) {
            if (data != null) {
                String code = data.getStringExtra("coid");
                setCode(code);
            }
        }
    }

    private void setCode(String qrCode) {
        try {
            // The scanned text is parsed as JSON into CodeBean, and only cus_id is used. Any
            // exception while parsing or reading cus_id is caught and its message shown as a
            // toast, so no check-in request is sent.
            CodeBean codeBean = new Gson().fromJson(qrCode, CodeBean.class);
            getScanQRCode(codeBean.getCus_id());
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * 根據掃碼結果簽到
     */
    private void getScanQRCode(String cus_id) {
        // The progress dialog is dismissed in both onNext and onError.
        showProgressDialog();
        CommonUtil.isNetWorkConnected(LessonDetailsView.this);
        // Check-in is sent with the lesson's product id, not lessonId. On success the whole lesson
        // is reloaded, as after a phone check-in.
        HttpUtil.getInstance().create(ApiService.class).getScanQRCode(UrlUtil.getCommonKTSParams("SCAN_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(), cus_id, lessonBean.getProduct_id()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        dismissProgressDialog();
                        // A null response is reported as a network error.
                        if (bean == null || bean.equals("")) {
                            ToastUtils.show("網絡錯誤");
                        } else {
                            // Status "1" triggers getData to reload the lesson. For any other
                            // status, a message containing "cancelled" is replaced by a fixed
                            // 此用戶已經取消了該課程 toast; any other message is shown as the server sent it.
                            if (bean.getStatus().equals("1")) {
                                getData(lessonId);
                            } else {
                                if (bean.getMsg().indexOf("cancelled") == -1) {
                                    ToastUtils.showShort(bean.getMsg());
                                } else
                                    ToastUtils.showShort("此用戶已經取消了該課程，簽到失敗");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A failed request shows the exception message and leaves the list
                        // unchanged.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根據手機號幫助簽到
     *
     * @param telephone
     */
    private void getTelCheck(String telephone) {
        // Same response handling as getScanQRCode, but keyed by telephone number; no network check
        // runs before the request.
        showProgressDialog();
        HttpUtil.getInstance().create(ApiService.class).getTelCheck(
                UrlUtil.getCommonKTSParams("TEL_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(), telephone, lessonBean.getProduct_id()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        dismissProgressDialog();
                        if (bean == null || bean.equals("")) {
                            ToastUtils.show("網絡錯誤");
                        } else {
                            if (bean.getStatus().equals("1")) {
                                // Reloading rebuilds lessonBean, so the checked-in person moves
                                // out of the not-checked-in list.
                                getData(lessonId);
                            } else {
                                if (bean.getMsg().indexOf("cancelled") == -1) {
                                    ToastUtils.showShort(bean.getMsg());
                                } else
                                    ToastUtils.showShort("此用戶已經取消了該課程，簽到失敗");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A failed request shows the exception message and does not reload the
                        // lesson.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A status of "1" shows the summary text in a popup; any other status shows the server's
     * message.
     */
    private void getSummary(String project_id) {
        showProgressDialog();
        // The summary is requested with the lessonId passed in as project_id and the logged-in
        // admin's id.
        HttpUtil.getInstance().create(ApiService.class).getSummaryInfo(
                UrlUtil.getCommonKTSParams("SUMMARY_KEY_PLACEHOLDER"), UserUtil.getUserBean().getId(), project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SummaryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SummaryBean dataBean) {
                        dismissProgressDialog();
                        // A null response shows the network message, the same text used for
                        // transport errors in onError.
                        if (dataBean != null) {
                            if (!dataBean.getStatus().equals("1")) {
                                ToastUtils.show(dataBean.getMsg());
                            } else {
                                // Both popup buttons have null listeners, so either one just
                                // closes the popup.
                                new XPopup.Builder(mContext).asConfirm("課程統計", dataBean.getContent(), "取消", "確定",
                                        null, null, true).show();
                            }
                        } else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A transport failure shows only a toast; nothing on screen is changed.
                        ToastUtils.show("請檢查當前網絡是否正常使用。");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
