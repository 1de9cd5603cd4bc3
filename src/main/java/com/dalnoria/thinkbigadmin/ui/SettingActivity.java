/*
 * Shows the settings screen: the back image finishes the activity, and the version label is filled
 * once from ApplicationCenter's version string when the screen initializes.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.widget.TextView;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.application.ApplicationCenter;
import com.dalnoria.thinkbigadmin.base.BaseActivity;

/**
 * Settings screen; shows the app version.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInitView() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
    }

    @Override
    protected void onInit() {
        ((TextView) findViewById(R.id.tv_version)).setText(ApplicationCenter.getInstance().getVersionString());
    }
}
