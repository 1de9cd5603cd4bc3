package com.dalnoria.thinkbigadmin.ui;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;

/**
 * Second step of the forgotten-password flow: new password and confirmation. No request exists
 * for it yet, so OK only shows a notice.
 */
public class SettingPwdView extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.view_setting_pwd;
    }

    @Override
    protected void onInitView() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        // The password fields are never read and nothing is sent. This button only shows the
        // notice.
        findViewById(R.id.ok_text).setOnClickListener(v -> ToastUtils.showShort(this, "敬請期待"));
    }

    @Override
    protected void onInit() {

    }
}
