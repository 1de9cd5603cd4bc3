package com.dalnoria.thinkbigadmin.ui;

import android.content.Intent;
import android.os.Handler;

import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.base.BaseActivity;
import com.dalnoria.thinkbigadmin.uitls.StatusBarUtils;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

public class PreloadView extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    protected int onSetContentView() {
        return R.layout.view_preload;
    }

    @Override
    protected void onInitView() {
        StatusBarUtils.setTextMode(this, true);
    }

    @Override
    protected void onInit() {
        // Shows the splash layout for 2500 ms, then opens the main screen if a stored login
        // exists, otherwise the login screen; leaving the splash first cancels it.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (null != UserUtil.getUserLogin()) {
                    startActivity(new Intent(PreloadView.this, MainActivity.class));
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                } else {
                    startActivity(new Intent(PreloadView.this, LoginView.class));
                    finish();
                }
            }
        }, 2500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
