/*
 * Validates the name and password fields, sends them to the login request off the main thread and,
 * on a status of "1", stores the returned user and the typed name in UserUtil before replacing
 * itself with MainActivity. Any other status shows the server's message, and a failed request
 * shows a network notice. The progress dialog opened before the request is closed in both cases.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.content.Intent;
import android.widget.EditText;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.bean.UserLogin;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UrlUtil;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Login screen; a successful login stores the user and opens MainActivity.
 */
public class LoginView extends BaseActivity {

    /**
     * Passed to UrlUtil.getCommonKTSParams to build the common parameters that come before the
     * name and password in the login request.
     */
    private static final String LOGIN_KEY = "LOGIN_KEY_PLACEHOLDER";

    private EditText etName;
    private EditText etPassword;

    @Override
    protected int onSetContentView() {
        return R.layout.view_login;
    }

    @Override
    protected void onInitView() {
        etName = findViewById(R.id.et_login_name);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.login_text).setOnClickListener(v -> login());
        findViewById(R.id.forget_pwd_text).setOnClickListener(
                v -> startActivity(new Intent(LoginView.this, ForgetPwdView.class)));
    }

    @Override
    protected void onInit() {

    }

    private void login() {
        final String name = etName.getText().toString();
        String password = etPassword.getText().toString();
        // The raw text is checked, so a name of only spaces passes. The name is checked first, so
        // with both fields empty only the name toast appears and no request is sent.
        if (name.isEmpty()) {
            ToastUtils.showShort("請輸入登入名稱");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.showShort("請輸入密碼");
            return;
        }
        showProgressDialog();
        // The request runs on the io scheduler and its callbacks on the main thread, which the
        // dialog, toast and activity calls below need.
        HttpUtil.getInstance().create(ApiService.class)
                .getLogin(UrlUtil.getCommonKTSParams(LOGIN_KEY), name, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean bean) {
                        dismissProgressDialog();
                        // Calling equals on the literal keeps a null status from throwing; a null
                        // status then counts as a failure.
                        if ("1".equals(bean.getStatus())) {
                            UserUtil.setUserBean(bean);
                            // Only the name goes into the UserLogin record; the password is not
                            // stored.
                            UserLogin userLogin = new UserLogin();
                            userLogin.setName(name);
                            UserUtil.setUserLogin(userLogin);
                            startActivity(new Intent(LoginView.this, MainActivity.class));
                            // Finishing removes the login screen, so back from MainActivity does
                            // not return here.
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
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
