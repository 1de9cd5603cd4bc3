/*
 * Same template as BaseActivity on a plain FragmentActivity: onCreate sets the subclass's layout
 * and then calls onInitView and onInit, without view binding, permission checks or loading
 * dialogs.
 */
package com.dalnoria.thinkbigadmin.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onSetContentView());
        onInitView();
        onInit();
    }

    protected abstract int onSetContentView();

    protected abstract void onInitView();

    protected abstract void onInit();
}
