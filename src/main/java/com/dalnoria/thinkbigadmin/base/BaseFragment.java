/*
 * Template base for fragments. onCreateView inflates the layout id from onSetContentView without
 * attaching it, and onViewCreated passes the view to onInitView. onActivityCreated later calls
 * onInit with the saved state, so setup runs after the views exist. It also keeps one reusable
 * loading dialog and a CompositeDisposable that is cleared when the view is destroyed.
 */
package com.dalnoria.thinkbigadmin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalnoria.thinkbigadmin.R;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {

    private LoadingDailog progressDailog;
    /** Requests that a fragment adds here are disposed when its view is destroyed. */
    protected final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(onSetContentView(), container, false);
    }

    protected abstract int onSetContentView();

    protected abstract void onInitView(@NonNull View view);

    protected abstract void onInit(@Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(view);
    }

    @Override
    public void onDestroyView() {
        // Using clear rather than dispose keeps the composite usable, so requests added after the
        // view is created again are still tracked.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInit(savedInstanceState);
    }

    /**
     * Builds the dialog once from getContext(), so the fragment must be attached; unlike
     * BaseActivity it can be cancelled by touching outside, and show is called even when it is
     * already visible.
     */
    public void showProgressDailog() {
        if (null == progressDailog) {
            progressDailog = new LoadingDailog.Builder(getContext())
                    .setMessage(getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        progressDailog.show();
    }

    public void dismissProgressDailog() {
        if (null != progressDailog && progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
    }

    /**
     * Same behaviour as showProgressDailog.
     */
    public void showProgressDialog() {
        if (null == progressDailog) {
            progressDailog = new LoadingDailog.Builder(getContext())
                    .setMessage(getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        progressDailog.show();
    }


    public void dismissProgressDialog() {
        if (null != progressDailog && progressDailog.isShowing()) {
            progressDailog.dismiss();
        }
    }
}
