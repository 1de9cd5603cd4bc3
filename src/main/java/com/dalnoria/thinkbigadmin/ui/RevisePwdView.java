/*
 * Screen for revising a password. The OK button currently only shows a short toast, and the back
 * image closes the screen.
 */
package com.dalnoria.thinkbigadmin.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;

public class RevisePwdView extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.view_revise_pwd;
    }

    @Override
    protected void onInitView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {

    }

    /**
     * Receives the clicked view from the binding's listener, then does nothing beyond showing the
     * toast.
     */
    @OnClick(R.id.ok_text)
    public void nextOnClick(View view) {
        ToastUtils.showShort(this, "敬請期待");
    }

    @OnClick(R.id.back_img)
    public void backOnClick() {
        finish();
    }
}
