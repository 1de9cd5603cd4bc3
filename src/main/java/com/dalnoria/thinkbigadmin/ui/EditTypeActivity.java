/*
 * Shows a form for a customer resource category: a name, a sort number from 1 to 60, and an on/off
 * status. It then sends the form to the server, either as a new entry or as an edit of an existing
 * id. onInit reads the mode flag and the id from the launching Intent, and when an id is present,
 * getData fills the form from the server. All clicks arrive in onclick. For a save, onclick
 * validates the form, asks for confirmation, and then submit picks modify or add. Each request
 * runs on the io scheduler, reports back on the main thread, and adds its Disposable to
 * mDisposables. A successful save returns RESULT_OK and closes the screen.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.CusTypeBean;
import com.dalnoria.thinkbigadmin.bean.ResultBean;
import com.dalnoria.thinkbigadmin.dialog.CommonSelectDialog;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.DialogUtils;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或編輯客戶資源分類
 */
public class EditTypeActivity extends BaseActivity {
    /**
     * These are the Intent extra keys under which callers pass the mode flag and the category id.
     */
    public static final String REQUEST_FLAG = "EditResourcesActivity_Flag";
    public static final String REQUEST_ID = "EditResourcesActivity_Id";
    private final int REQUEST_CODE_PHOTO = 10032;
    /**
     * In this class only REQUEST_FLAG_EDIT changes behaviour, through the title and the choice of
     * modify. CREATE and COPY both save through add, so a COPY launched with an id loads the
     * existing values and saves them as a new entry.
     */
    public static final int REQUEST_FLAG_CREATE = 1;// 新增
    public static final int REQUEST_FLAG_COPY = 2;// 複製
    public static final int REQUEST_FLAG_EDIT = 3;// 編輯

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    EditText tv_type;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_status_on)
    TextView tv_status_on;
    @BindView(R.id.tv_status_off)
    TextView tv_status_off;
    

    /**
     * The mode falls back to create when the Intent carries no flag.
     */
    private int mFlag = REQUEST_FLAG_CREATE;
    /**
     * The category id sent as the last argument of modify. When it is null or empty, no stored
     * values are loaded.
     */
    private String cateid;
    /**
     * True means the on state; it is sent as "1", and false is sent as "0". It starts true, so a
     * new entry defaults to on.
     */
    private boolean mUsedStatus=true;


    /**
     * BaseActivity uses the returned layout id to set up the screen before onInitView.
     */
    @Override
    protected int onSetContentView() {
        return R.layout.activity_edit_type;
    }

    @Override
    protected void onInitView() {
        // Binding must come before onInit, which already writes to mTvTitle and may fill the other
        // bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // A missing flag extra yields REQUEST_FLAG_CREATE, the same as the field default.
        mFlag = getIntent().getIntExtra(REQUEST_FLAG, REQUEST_FLAG_CREATE);
        cateid=getIntent().getStringExtra(REQUEST_ID);
        mTvTitle.setText(mFlag == REQUEST_FLAG_EDIT ? "編輯" : "新增");
        // TextUtils.isEmpty treats null as empty, so when the REQUEST_ID extra is missing the form
        // stays blank and nothing is fetched.
        if (!TextUtils.isEmpty(cateid)){
           getData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_status_on, R.id.tv_status_off, R.id.select_sort})
    public void onclick(View view) {
        // The bound click listeners all pass their own view, so the id decides the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.select_sort:
                getSort();
                break;
            case R.id.tv_save:
                // Validation runs before the dialog. A form that fails check shows a toast and
                // never reaches submit.
                if (check()){
                    // submit runs from the dialog's click listener, not from this click.
                    DialogUtils.showPromptDialog(mContext, "是否保存?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit();
                        }
                    });
                }
                break;
            case R.id.tv_status_on:
                // Tapping on while it is already on does nothing. Only a change of state redraws
                // the two buttons.
                if (mUsedStatus)return;
                changeStatus(true);
                break;
            case R.id.tv_status_off:
                // This mirrors the on case: off takes effect only when the status is currently on.
                if (mUsedStatus)
                changeStatus(false);
                break;
            default:
                break;
        }
    }

    /**
     * The fields are checked in order and the first empty one stops the check with its own toast.
     * Text that is only spaces is not empty and passes.
     */
    private boolean check(){
        if (TextUtils.isEmpty(tv_type.getText().toString())){
            ToastUtils.showLong("請輸入客戶資源分類名稱");
            return false;
        }
        // tv_sort can only be filled from the getSort dialog or from getData, so an empty value
        // means no sort has been chosen yet.
        if (TextUtils.isEmpty(tv_sort.getText().toString())){
            ToastUtils.showLong("請選擇排序");
            return false;
        }
        return true;
    }

    private void submit(){
        // Only the edit mode updates an existing entry through modify; every other flag creates a
        // new one through add.
        if (mFlag==REQUEST_FLAG_EDIT){
            modify();
        }else
            add();
    }

    private void modify(){
        // The boolean is mapped to the "1"/"0" string that the request takes.
        String status=mUsedStatus?"1":"0";
        // The arguments are the common parameters built by UrlUtil from a fixed string, the
        // logged-in user's id, the name, the sort text, the status and cateid.
        Observable<ResultBean> observable = HttpUtil.getInstance().create(ApiService.class).
                editResourceCate(UrlUtil.getCommonKTSParams("Ed$767a/[*"), UserUtil.getUserBean().getId(),
                        tv_type.getText().toString(),tv_sort.getText().toString(),status,cateid);
        // The progress dialog opens before subscribing, and onNext and onError each close it.
        showProgressDialog();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the shared mDisposables collection instead
                        // of being dropped.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        dismissProgressDialog();
                        // A null result is reported with the same network message as an error.
                        if (resultBean!=null){
                            // A status of "1" counts as success. Any other status shows the
                            // message the server returned.
                            if (resultBean.getStatus().equals("1")){
                                ToastUtils.showLong("保存成功");
                                // RESULT_OK is set before finish so the caller gets a successful
                                // result.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }else {
                                ToastUtils.show(resultBean.getMsg());
                            }
                        }else {
                            // Network failures and null responses both show the same network
                            // message.
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error closes the progress dialog and shows the network message,
                        // whatever the cause.
                        dismissProgressDialog();
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same flow and result handling as modify, but calls addResourceCate, which takes no
     * cateid.
     */
    private void add(){
        // The status string is built the same way as in modify.
        String status=mUsedStatus?"1":"0";
        Observable<ResultBean> observable = HttpUtil.getInstance().create(ApiService.class).
                addResourceCate(UrlUtil.getCommonKTSParams("a2RES^#/[*"), UserUtil.getUserBean().getId(),
                        tv_type.getText().toString(),tv_sort.getText().toString(),status);
        showProgressDialog();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean!=null){
                            if (resultBean.getStatus().equals("1")){
                                ToastUtils.showLong("保存成功");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }else {
                                ToastUtils.show(resultBean.getMsg());
                            }
                        }else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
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
     * Opens a selection dialog with the choices "1" to "60" and writes the chosen one into
     * tv_sort.
     */
    private void getSort(){
        final List<String> dataList=new ArrayList<>();
        // count fixes the range: the loop adds "1" for i = 1 up to "60" for i = 60.
        int count=60;
        for (int i=1;i<=count;i++){
            dataList.add(String.valueOf(i));
        }
        // The list is final so that the callback can read it when an item is picked.
        new CommonSelectDialog(mContext, "選擇類型", dataList, -1, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the list directly, so position 0 gives "1" and position 59
                // gives "60".
                tv_sort.setText(dataList.get(position));
            }
        }).show();
    }

    //修改状态
    private void changeStatus(boolean status) {
        // The stored flag is updated first, because the four lines below read it to decide which
        // button looks selected.
        mUsedStatus = status;
        // The selected button gets bg_manage_edit with white text, and the other gets
        // bg_manage_status_off with default_black text. For example, changeStatus(false)
        // highlights tv_status_off.
        tv_status_on.setBackgroundResource(mUsedStatus ? R.drawable.bg_manage_edit : R.drawable.bg_manage_status_off);
        tv_status_on.setTextColor(getResources().getColor(mUsedStatus ? R.color.white : R.color.default_black));
        tv_status_off.setBackgroundResource(!mUsedStatus ? R.drawable.bg_manage_edit : R.drawable.bg_manage_status_off);
        tv_status_off.setTextColor(getResources().getColor(!mUsedStatus ? R.color.white : R.color.default_black));
    }


    /**
     * Loads the name, sort and status of cateid into the form. onInit calls it only when an id was
     * passed.
     */
    private void getData(){
        // The progress dialog opens before the request is built, and onNext and onError each close
        // it.
        showProgressDialog();
        Observable<CusTypeBean> observable = HttpUtil.getInstance().create(ApiService.class).
                getResourceMangageCate(UrlUtil.getCommonKTSParams("g#Cf45%*"), UserUtil.getUserBean().getId(),cateid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CusTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CusTypeBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean!=null){
                            // The form is filled only on a "1" status. Otherwise the server's
                            // message is shown and the fields stay as they were.
                            if (resultBean.getStatus().equals("1")){
                                tv_type.setText(resultBean.getData().getName());
                                tv_sort.setText(resultBean.getData().getSort());
                                // Going through changeStatus updates both the flag and the
                                // buttons; a stored status of "1" means on, and anything else
                                // means off.
                                changeStatus(resultBean.getData().getStatus().equals("1"));
                            }else {
                                ToastUtils.show(resultBean.getMsg());
                            }
                        }else {
                            ToastUtils.show("請檢查當前網絡是否正常使用。");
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

}
