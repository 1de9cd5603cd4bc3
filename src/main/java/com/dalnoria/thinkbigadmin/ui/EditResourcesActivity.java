/*
 * Provides a form screen that creates a resource record or edits an existing one, including a
 * cover photo uploaded to the server. onInit reads the mode flag and optional record id from the
 * intent, then projectType loads the category list. Only after that list arrives does
 * getResourceInfo fetch the record, and updateUI fills the form, because it looks up the category
 * name in that list. The photo flow runs from selectPhoto through TakePhoto to takeSuccess and
 * then uploadPhoto, which stores the server's image name in mPhotoUrl. Saving runs check, then a
 * confirm dialog, then submit, which calls modify or add. All of these steps share list,
 * category_id, mPhotoUrl and mUsedStatus.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.ResourcesSelectBean;
import com.dalnoria.thinkbigadmin.bean.ResultBean;
import com.dalnoria.thinkbigadmin.bean.RresourceDetailBean;
import com.dalnoria.thinkbigadmin.bean.UploadPhotoBean;
import com.dalnoria.thinkbigadmin.dialog.CommonSelectDialog;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.net.RetrofitManager;
import com.dalnoria.thinkbigadmin.uitls.CommonUtils;
import com.dalnoria.thinkbigadmin.uitls.DialogUtils;
import com.dalnoria.thinkbigadmin.uitls.DirUtils;
import com.dalnoria.thinkbigadmin.uitls.PictureUtil;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 新增/编辑资源
 */

public class EditResourcesActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Intent extra keys. The caller puts an int mode under REQUEST_FLAG and, optionally, a record
     * id string under REQUEST_ID.
     */
    public static final String REQUEST_FLAG = "EditResourcesActivity_Flag";
    public static final String REQUEST_ID = "EditResourcesActivity_Id";
    /**
     * Only REQUEST_FLAG_EDIT changes behaviour: it sets the edit title and makes submit call
     * modify. COPY behaves like CREATE, so if an id is also passed, the form is prefilled from
     * that record and then saved as a new record through add.
     */
    public static final int REQUEST_FLAG_CREATE = 1, REQUEST_FLAG_COPY = 2, REQUEST_FLAG_EDIT = 3;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status_on)
    TextView tv_status_on;
    @BindView(R.id.tv_status_off)
    TextView tv_status_off;
    @BindView(R.id.type_text)
    TextView type_text;
    @BindView(R.id.casename_text)
    EditText casename_text;
    @BindView(R.id.cusname_text)
    EditText cusname_text;
    @BindView(R.id.phone_text)
    EditText phone_text;
    @BindView(R.id.email_text)
    EditText email_text;
    @BindView(R.id.company_text)
    EditText company_text;
    @BindView(R.id.label1_text)
    EditText label1_text;
    @BindView(R.id.label2_text)
    EditText label2_text;
    @BindView(R.id.label3_text)
    EditText label3_text;
    @BindView(R.id.intro_text)
    EditText intro_text;
    @BindView(R.id.description_text)
    TextView description_text;
    @BindView(R.id.sort_text)
    TextView sort_text;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;


    /**
     * Defaults to create, then onInit replaces it with the intent value, or with create if the
     * extra is absent.
     */
    private int mFlag = REQUEST_FLAG_CREATE;
    /**
     * Enabled/disabled state sent as "1" or "0" on save. It starts enabled and changes only
     * through changeStatus, which also redraws the two status buttons.
     */
    private boolean mUsedStatus = true;
    /**
     * Holds the image name returned by the server, not a local file path. An empty value means
     * there is no cover: check rejects saving, and tapping the logo opens the picker only in that
     * state.
     */
    private String mPhotoUrl;
    /**
     * Created lazily by getTakePhoto; initTakePhoto and the lifecycle forwards all obtain it
     * through that method.
     */
    private TakePhoto takePhoto;

    private final int REQUEST_CODE_PHOTO = 10032;
    /**
     * Stored by invoke when the permission check must wait for the user, then handed back to
     * PermissionManager in onRequestPermissionsResult so the pending pick can continue.
     */
    private InvokeParam invokeParam;
    /**
     * Record id from the intent. When it is non-empty the record is loaded after the categories,
     * and modify sends it as the final argument to identify the record.
     */
    private String mResourcesId;

    /**
     * Categories from projectType. The type picker reads it to build its menu, and updateUI reads
     * it to turn category_id into a display name.
     */
    List<ResourcesSelectBean.ListBean> list;
    /**
     * Category id sent as cid. It is set either by the type picker or from the loaded record,
     * always together with type_text so the two stay in step.
     */
    private String category_id;

    @Override
    protected int onSetContentView() {
        return R.layout.activity_edit_resources;
    }

    @Override
    protected void onInitView() {
        // Binding must run before any @BindView field is touched, since those fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {
        // The list is created before the category request starts, so the callback and the type
        // picker always have a list to read, even if that list is empty.
        list = new ArrayList<>();
        mFlag = getIntent().getIntExtra(REQUEST_FLAG, REQUEST_FLAG_CREATE);
        mResourcesId = getIntent().getStringExtra(REQUEST_ID);
        mTvTitle.setText(mFlag == REQUEST_FLAG_EDIT ? "編輯" : "新增");
        // Starts the load chain: categories first, then the record detail if an id was given.
        projectType();
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_status_on, R.id.tv_status_off, R.id.tv_save, R.id.type_text, R.id.iv_logo, R.id.sort_text})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_status_on:
                // Tapping "on" while already on does nothing, which avoids a redundant redraw.
                if (mUsedStatus) {
                    return;
                }
                changeStatus(true);
                break;
            case R.id.tv_status_off:
                // Tapping "off" only acts when the state is currently on.
                if (mUsedStatus) {
                    changeStatus(false);
                }
                break;
            case R.id.iv_logo:
                // A photo already shown must be removed with the delete icon before the logo tap
                // opens the picker again.
                if (TextUtils.isEmpty(mPhotoUrl)) {
                    selectPhoto();
                }
                break;
            case R.id.iv_delete:
                DialogUtils.showPromptDialog(mContext, "是否删除照片?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty name makes changePhoto reset to the placeholder and clear
                        // mPhotoUrl, so check will then block saving.
                        changePhoto("", "");
                    }
                });
                break;
            case R.id.tv_save:
                // Validation runs before the confirm dialog; the request is only sent after the
                // user confirms.
                if (check()) {
                    DialogUtils.showPromptDialog(mContext, "是否保存?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit();
                        }
                    });
                }
                break;
            case R.id.type_text:
                // Uses whatever categories have arrived so far; before projectType succeeds the
                // menu is empty.
                changeType(list);
                break;
            case R.id.sort_text:
                getSort();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Edit mode updates the record identified by mResourcesId; create and copy both post a new
        // record.
        if (mFlag == REQUEST_FLAG_EDIT) {
            modify();
        } else {
            add();
        }
    }

    /**
     * 修改
     */
    private void modify() {
        // Reads every field at call time. Text fields are sent as typed, status becomes "1" when
        // enabled and "0" otherwise, and mResourcesId is added so the server updates that record.
        Map<String, String> param = UrlUtil.getCommonKTSParams("YOUR_EDIT_RESOURCES_KEY");
        String id = UserUtil.getUserBean().getId();
        String cid = category_id;
        String img = mPhotoUrl;
        String title = casename_text.getText().toString();
        String name = cusname_text.getText().toString();
        String phone = phone_text.getText().toString();
        String email = email_text.getText().toString();
        String company = company_text.getText().toString();
        String tab1 = label1_text.getText().toString();
        String tab2 = label2_text.getText().toString();
        String tab3 = label3_text.getText().toString();
        String introduction = intro_text.getText().toString();
        String description = description_text.getText().toString();
        String sort = sort_text.getText().toString();
        String status = (mUsedStatus ? "1" : "0");
        // The request runs on the IO scheduler and its result is delivered on the main thread so
        // the callbacks can touch views and toasts.
        Observable<ResultBean> observable = HttpUtil.getInstance().create(ApiService.class).editResources(param, id, cid, img,
                title, name, phone, email, company, tab1, tab2, tab3, introduction, description, sort, status, mResourcesId);
        showProgressDialog();
        observable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in mDisposables together with the other Rx
                        // requests in this class.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean != null) {
                            // A status of "1" means success. Any other status shows the server's
                            // message and leaves the form open so the user can retry.
                            if (resultBean.getStatus().equals("1")) {
                                ToastUtils.showLong("保存成功");
                                // RESULT_OK tells the calling screen that the save went through
                                // before this screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show(resultBean.getMsg());
                            }
                        } else {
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
     * 新增数据
     */
    private void add() {
        // Collects the same fields as modify but sends no record id, so the server creates a new
        // record.
        Map<String, String> param = UrlUtil.getCommonKTSParams("YOUR_ADD_RESOURCES_KEY");
        String id = UserUtil.getUserBean().getId();
        String cid = category_id;
        String img = mPhotoUrl;
        String title = casename_text.getText().toString();
        String name = cusname_text.getText().toString();
        String phone = phone_text.getText().toString();
        String email = email_text.getText().toString();
        String company = company_text.getText().toString();
        String tab1 = label1_text.getText().toString();
        String tab2 = label2_text.getText().toString();
        String tab3 = label3_text.getText().toString();
        String introduction = intro_text.getText().toString();
        String description = description_text.getText().toString();
        String sort = sort_text.getText().toString();
        String status = (mUsedStatus ? "1" : "0");
        Observable<ResultBean> observable = HttpUtil.getInstance().create(ApiService.class).addResources(param, id, cid, img,
                title, name, phone, email, company, tab1, tab2, tab3, introduction, description, sort, status);
        showProgressDialog();
        observable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean != null) {
                            // The success rule is the same as in modify: status "1" sets RESULT_OK
                            // and finishes; otherwise the server message is shown.
                            if (resultBean.getStatus().equals("1")) {
                                ToastUtils.showLong("視頻保存成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show(resultBean.getMsg());
                            }
                        } else {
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
     * 检查输入
     */
    private boolean check() {
        // Checks run in a fixed order, and only the first failure is reported. Company, the three
        // labels, the intro and sort are optional.
        if (TextUtils.isEmpty(casename_text.getText().toString())) {
            ToastUtils.showLong("請輸入项目名称");
            return false;
        }
        // The category is judged by its displayed name, which is always set together with
        // category_id.
        if (TextUtils.isEmpty(type_text.getText().toString())) {
            ToastUtils.showLong("請選擇项目分类");
            return false;
        }
        if (TextUtils.isEmpty(cusname_text.getText().toString())) {
            ToastUtils.showLong("請输入客户名称");
            return false;
        }
        if (TextUtils.isEmpty(phone_text.getText().toString())) {
            ToastUtils.showLong("請输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(email_text.getText().toString())) {
            ToastUtils.showLong("請输入邮箱地址");
            return false;
        }
        if (TextUtils.isEmpty(description_text.getText().toString())) {
            ToastUtils.showLong("請输入描述");
            return false;
        }
        if (TextUtils.isEmpty(mPhotoUrl)) {
            ToastUtils.showLong("請上傳封面");
            return false;
        }
        return true;
    }

    /**
     * Builds the menu from the category names and preselects the entry whose name equals the
     * current text. For categories [A, B, C] with "B" shown, checkPosition becomes 1. With no
     * match it stays -1, and with duplicate names the last match wins because the loop never
     * breaks.
     */
    private void changeType(List<ResourcesSelectBean.ListBean> list) {
        List<String> menu = new ArrayList<>();
        int checkPosition = -1;

        for (int i = 0; i < list.size(); i++) {
            menu.add(list.get(i).getName());
            if (type_text.getText().toString().equals(list.get(i).getName())) {
                checkPosition = i;
            }
        }
        CommonSelectDialog dialog = new CommonSelectDialog(mContext, "選擇類型", menu, checkPosition, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                // Text and id come from the same index, which keeps the shown name and the
                // submitted cid consistent.
                type_text.setText(list.get(position).getName());
                category_id = list.get(position).getCateid();
            }
        });
        dialog.show();
    }

    /**
     * Offers sort values 1 to 60 as strings. Position i holds i + 1, so choosing position 4 writes
     * "5", and nothing is preselected.
     */
    private void getSort() {
        List<String> dataList = new ArrayList<>();
        for (int i = 1; i <= 60; i++) {
            dataList.add(String.valueOf(i));
        }

        CommonSelectDialog dialog = new CommonSelectDialog(mContext, "選擇類型", dataList, -1, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                sort_text.setText(dataList.get(position));
            }
        });
        dialog.show();

    }


    /**
     * 获取数据
     */
    private void getResourceInfo(String resourceId) {
        // Called from projectType's success callback, after that request has dismissed its
        // progress dialog.
        showProgressDialog();
        Map<String, String> param = UrlUtil.getCommonKTSParams("YOUR_RESOURCE_DETAIL_KEY");
        String id = UserUtil.getUserBean().getId();
        Observable<RresourceDetailBean> observable = HttpUtil.getInstance().create(ApiService.class).getResource(param, id, resourceId);
        observable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<RresourceDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(RresourceDetailBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean != null) {
                            if (resultBean.getStatus().equals("1")) {
                                // category_id must be set before updateUI, which compares it with
                                // each category's id to find the name to show.
                                category_id = resultBean.getData().getCategory_id();
                                updateUI(resultBean.getData());
                            } else {
                                ToastUtils.show(resultBean.getMsg());
                            }
                        } else {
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
     * Fills the form from a loaded record and returns without changes if the data is null.
     */
    private void updateUI(RresourceDetailBean.DataBean data) {
        if (data == null) return;
        // "1":启用，其他：禁用
        changeStatus(data.getStatus().equals("1"));
        casename_text.setText(data.getTitle());

        // Stops at the first category with a matching id. If none matches, type_text keeps its
        // current text.
        for (int i = 0; i < list.size(); i++) {
            if (category_id.equals(list.get(i).getCateid())) {
                type_text.setText(list.get(i).getName());
                break;
            }
        }

        cusname_text.setText(data.getName());
        phone_text.setText(data.getPhone());
        email_text.setText(data.getEmail());
        company_text.setText(data.getCompany());
        label1_text.setText(data.getTab1());
        label2_text.setText(data.getTab2());
        label3_text.setText(data.getTab3());
        intro_text.setText(data.getIntroduction());

        // The image path is split at "image/", and the part after it becomes the name kept in
        // mPhotoUrl and resent on save, while the full path is used only for display. For
        // "files/image/a.jpg" the name is "a.jpg".
        String path = data.getImg();
        // 现在需要的图片名字
        String fragments[] = path.split("image/");
        String imgName = fragments[1];

        changePhoto(imgName, path);
        description_text.setText(data.getDescription());
        sort_text.setText(data.getSort());
    }

    /**
     * 项目分类
     */
    private void projectType() {
        // Fetches the category list for the current user; the record detail depends on this list
        // being ready.
        showProgressDialog();
        Map<String, String> param = UrlUtil.getCommonKTSParams("YOUR_RESOURCE_CATE_KEY");
        String id = UserUtil.getUserBean().getId();
        Observable<ResourcesSelectBean> observable = HttpUtil.getInstance().create(ApiService.class).getResourceCate(param, id);
        observable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResourcesSelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ResourcesSelectBean bean) {
                        dismissProgressDialog();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                // Clearing first makes the new response replace the list rather
                                // than append to it.
                                list.clear();
                                list.addAll(bean.getList());
                                // The detail request starts only after the categories are stored,
                                // so updateUI can resolve the category name.
                                if (!TextUtils.isEmpty(mResourcesId))
                                    getResourceInfo(mResourcesId);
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
                        ToastUtils.show("請檢查當前網絡是否正常使用。");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The chosen button gets the bg_manage_edit background with white text, and the other gets
     * bg_manage_status_off with default black text. The flag is updated first so that save reads
     * the same state the buttons show.
     */
    private void changeStatus(boolean isOnStatus) {
        mUsedStatus = isOnStatus;
        tv_status_on.setBackgroundResource(isOnStatus ? R.drawable.bg_manage_edit : R.drawable.bg_manage_status_off);
        tv_status_on.setTextColor(getResources().getColor(isOnStatus ? R.color.white : R.color.default_black));

        tv_status_off.setBackgroundResource(isOnStatus ? R.drawable.bg_manage_status_off : R.drawable.bg_manage_edit);
        tv_status_off.setTextColor(getResources().getColor(isOnStatus ? R.color.default_black : R.color.white));
    }

    /**
     * photoUrl is the server-side name kept for submission, and path is the image loaded into the
     * view: the local file after an upload, or the record's path after a load. An empty name
     * resets to the placeholder, hides delete and clears mPhotoUrl.
     */
    private void changePhoto(String photoUrl, String path) {
        if (TextUtils.isEmpty(photoUrl)) {
            iv_logo.setImageResource(R.mipmap.ic_get_photo);
            iv_delete.setVisibility(View.GONE);
            mPhotoUrl = "";
            return;
        }
        iv_delete.setVisibility(View.VISIBLE);
        PictureUtil.loadUrlPic(mContext, path, iv_logo);
        mPhotoUrl = photoUrl;
    }

    /**
     * Position 0 of the menu opens the camera and position 1 opens the gallery.
     */
    private void selectPhoto() {
        List<String> mPopItemList = new ArrayList<>();
        mPopItemList.add("拍照");
        mPopItemList.add("相冊");

        CommonSelectDialog dialog = new CommonSelectDialog(mContext, "請選擇", mPopItemList, -1, new CommonSelectDialog.OptionSelectCallBack() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    photo();
                } else {
                    album();
                }
            }
        });
        dialog.setGravityCenter(true);
        dialog.show();
    }

    private void photo() {
        // The capture is written to the Uri from DirUtils. initTakePhoto runs first so that the
        // options and compression apply to this pick.
        Uri imageUri = DirUtils.getImageCropUri();
        initTakePhoto();
        takePhoto.onPickFromCapture(imageUri);
    }

    private void album() {
        initTakePhoto();
        takePhoto.onPickFromGallery();
    }

    /**
     * The TakePhotoImpl is wrapped by TakePhotoInvocationHandler so that its calls go through this
     * activity's invoke permission check. On each call the 200 KB (204800-byte) compression config
     * is applied again, with the flag set to true.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024).create();
        takePhoto.onEnableCompress(config, true);
        return takePhoto;
    }


    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        // The 150 KB limit is 153600 bytes. It is enabled after getTakePhoto's 200 KB setting, so
        // it is the most recent compression setting for picks started here.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(150 * 1024).create();
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Turns on image correction in the TakePhoto options before the pick starts.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        takePhoto.onEnableCompress(config, false);
    }

    private void uploadPhoto(final String path) {
        // t is the current time in milliseconds as a decimal string, and it is both sent and
        // folded into the signature.
        String t = String.valueOf(System.currentTimeMillis()); //时间戳
        String k = "YOUR_UPLOAD_KEY";  //认证密钥
        // The signature is the SHA-1 of the key, the millisecond timestamp and the key again; only
        // t and s are sent, and the server checks them with the key it holds.
        String sha1k = CommonUtils.SHA1(k + t + k); //sha1编码
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("t", t)
                .addFormDataPart("s", sha1k)
                .addFormDataPart("id", UserUtil.getUserBean().getId());
        // The file at path is sent as image/jpeg under the form field "img", named with the file's
        // own name.
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
        builder.addFormDataPart("img", new File(path).getName(), imgBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        // The upload uses a Retrofit Call with enqueue rather than Rx, so it is not tracked in
        // mDisposables. Its callbacks run on the main thread, which allows the toasts and view
        // changes inside them.
        Call<UploadPhotoBean> call = RetrofitManager.getInstance().createReq(ApiService.class).uploadPhoto(parts);
        showProgressDialog("圖片上傳中");
        call.enqueue(new retrofit2.Callback<UploadPhotoBean>() {

            @Override
            public void onResponse(Call<UploadPhotoBean> call, Response<UploadPhotoBean> response) {
                dismissProgressDialog();
                // body() is null for a non-successful HTTP response, and that case is reported
                // with the same network message as a failure.
                UploadPhotoBean bean = response.body();
                if (null != bean) {
                    if (bean.getStatus().equals("1")) {
                        ToastUtils.showLong("上傳圖片成功");
                        // The server's image name becomes mPhotoUrl, while the local compressed
                        // file is shown in the view.
                        changePhoto(bean.getImage(), path);
                    } else {
                        ToastUtils.show(bean.getMsg());
                    }
                } else {
                    ToastUtils.show("請檢查當前網絡是否正常使用。");
                }
            }

            @Override
            public void onFailure(Call<UploadPhotoBean> call, Throwable t) {
                dismissProgressDialog();
                ToastUtils.show("請檢查當前網絡是否正常使用。");
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy produced by the compression settings, not the original
        // capture.
        String compressPath = result.getImage().getCompressPath();
        uploadPhoto(compressPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before its actions to ask whether the needed permission is granted.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is stored, because that is the case where the action must resume
        // after the user answers the permission request.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is converted to TakePhoto's permission type and, together with the stored
        // invokeParam, passed on so a granted pick can continue.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results return here and must reach TakePhoto for takeSuccess to fire.
        // getTakePhoto is used because the field may still be null at this point.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its in-progress state into the bundle so a capture started before
        // the activity was recreated can still complete.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


}
