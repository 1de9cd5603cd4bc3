/*
 * Forgot-password screen: its next button opens SettingPwdView and closes this screen, and its
 * back button only closes it.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;

public class ForgetPwdView extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.view_forrgetpwd;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {

    }

    /**
     * finish after startActivity removes this screen, so going back from SettingPwdView does not
     * return here.
     */
    @OnClick(R.id.next_text)
    public void nextOnClick(View v){
        startActivity(new Intent(ForgetPwdView.this,SettingPwdView.class));
        finish();
    }

    /**
     * The back button just closes the screen and starts nothing.
     */
    @OnClick(R.id.back_img)
    public void backOnClick(){
        finish();
    }

}
