/*
 * Template base for screens. onCreate asks for storage access when writing is not granted,
 * inflates the layout a subclass names, binds ButterKnife views, then calls onInitView and onInit
 * in that order. It also owns one lazily built loading dialog shared by the show and dismiss
 * helpers. A CompositeDisposable holds the screen's requests and is cleared when the screen is
 * destroyed.
 */
package com.dalnoria.thinkbigadmin.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalnoria.thinkbigadmin.R;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {

    public Activity mContext;
    private LoadingDailog progressDailog;
    /** Requests that a screen adds here are disposed when it is destroyed. */
    protected final CompositeDisposable mDisposables = new CompositeDisposable();

    /**存储权限*/
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyStoragePermissions(this); //验证存储权限
        mContext = this;
        // setContentView is overridden to bind ButterKnife, so injected views are ready before
        // onInitView runs.
        setContentView(onSetContentView());
        onInitView();
        onInit();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending requests from delivering results to a screen that is being
        // destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    protected abstract int onSetContentView();

    protected abstract void onInitView();

    protected abstract void onInit();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * Builds the dialog once with the loading text, cancelable by back but not by touching
     * outside, and reuses it; show is skipped while it is already visible. showProgressDialog()
     * below does the same.
     */
    public void showProgressDailog() {
        if (null == progressDailog) {
            progressDailog = new LoadingDailog.Builder(this)
                    .setMessage(getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        if (!progressDailog.isShowing()) {
            progressDailog.show();
        }
    }

    public void dismissProgressDailog() {
        if (null != progressDailog && progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (null == progressDailog) {
            progressDailog = new LoadingDailog.Builder(this)
                    .setMessage(getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        if (!progressDailog.isShowing()) {
            progressDailog.show();
        }
    }

    /**
     * Unlike the no-argument form, this always dismisses any visible dialog and builds a new one,
     * so the given message replaces the old text; later calls to the other show methods reuse this
     * dialog and its message.
     */
    public void showProgressDialog(String msg) {
        if (null != progressDailog && progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
        progressDailog = new LoadingDailog.Builder(this)
                .setMessage(msg)
                .setCancelable(true)
                .setCancelOutside(false)
                .create();
        if (!progressDailog.isShowing()) {
            progressDailog.show();
        }
    }

    public void dismissProgressDialog() {
        if (null != progressDailog && progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
    }


    /**
     * 验证存储权限
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        try {
            // Only the write permission is checked; if it is missing, both read and write are
            // requested with request code 1, and the answer arrives in the activity's
            // onRequestPermissionsResult.
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
