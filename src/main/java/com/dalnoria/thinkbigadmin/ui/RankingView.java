/*
 * Shows the ranking screen with a light status bar. The back image closes the screen, and the
 * select area only shows a short toast message.
 */
package com.dalnoria.thinkbigadmin.ui;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;

public class RankingView extends BaseActivity {

    @Override
    protected int onSetContentView() {
        return R.layout.view_ranking;
    }

    @Override
    protected void onInitView() {
        // Bound here, so the `@OnClick` methods below are wired up once the layout has been set.
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void onInit() {

    }

    @OnClick(R.id.back_img)
    public void backImg() {
        finish();
    }

    @OnClick(R.id.select_layout)
    public void selectImg() {
        ToastUtils.showShort(this, "敬請期待");
    }
}
