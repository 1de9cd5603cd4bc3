/*
 * Shows a popup with a verification-code field and posts a sign-in for one lesson when the OK
 * button is tapped. The OK path rejects empty input, then sends the current user's id and token,
 * the lesson id and the code, running the request on an IO thread and the result on the main
 * thread. A loading dialog is shown before the request and hidden by both the success and error
 * handlers. A global layout listener scrolls the popup content up whenever most of the window is
 * hidden, keeping the input field visible above the keyboard.
 */
package com.dalnoria.thinkbigadmin.lyout;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.dalnoria.thinkbigadmin.R;
import com.dalnoria.thinkbigadmin.bean.BaseBean;
import com.dalnoria.thinkbigadmin.bean.UserBean;
import com.dalnoria.thinkbigadmin.net.ApiService;
import com.dalnoria.thinkbigadmin.net.HttpUtil;
import com.dalnoria.thinkbigadmin.uitls.CommonUtil;
import com.dalnoria.thinkbigadmin.uitls.ToastUtils;
import com.dalnoria.thinkbigadmin.uitls.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Popup that collects a verification code and posts a sign-in for one lesson, telling the caller
 * through SignInCallBack only when the server reports status "1".
 */
public class InputView extends PopupWindow {
    /**
     * Filled by ButterKnife in initLayout; read only when OK is tapped.
     */
    @BindView(R.id.edit_text)
    EditText etText;
    @BindView(R.id.pop_view)
    View popView;
    private Context mContext;
    /**
     * Passed unchanged as the lesson argument of every sign-in request from this popup.
     */
    private String lessid;
    /**
     * Created lazily by the first showProgressDailog call and reused for later requests.
     */
    private LoadingDailog progressDailog;

    /**
     * Called just before dismiss on a successful sign-in; a null callback would throw at that
     * point.
     */
    private SignInCallBack callBack;

    public InputView(@NonNull Context context, String lessid, SignInCallBack callBack) {
        super(context);
        this.mContext = context;
        this.lessid = lessid;
        this.callBack = callBack;
        initLayout();
    }

    private void initLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xpop_input, null, false);
        this.setContentView(view);
        // Binding must come after inflation and before addLayoutListener, because popView and
        // etText stay null until bound.
        ButterKnife.bind(this, view);
        addLayoutListener(popView, etText);

    }


    /**
     * Both buttons route here, and the view id picks the branch: back just dismisses, OK validates
     * and posts.
     */
    @OnClick({R.id.back_text, R.id.ok_text})
    public void backOnClick(View view) {
        switch (view.getId()) {
            case R.id.back_text:
                dismiss();
                break;
            case R.id.ok_text:
                String text = etText.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only input is still sent to
                // the server.
                if (text.equals("")) {
                    ToastUtils.showShort(mContext, "驗證碼不能為空");
                    return;
                }
                getPost(text);
                break;
        }
    }

    private void getPost(String text) {
        UserBean userBean = UserUtil.getUserBean();
        showProgressDailog();
        CommonUtil.isNetWorkConnected(mContext);
        // A new service proxy is built on each tap; observeOn(mainThread) lets the handlers below
        // show toasts and dismiss the popup directly.
        HttpUtil.getInstance().create(ApiService.class)
                .getSinup(userBean.getId(), userBean.getTocken(), lessid, "2", text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean it) {
                        // Hidden before the status check so the dialog closes on every branch of
                        // the result.
                        dismissProgressDailog();
                        if (it != null && !it.equals("")) {
                            // Any status other than "1" shows the failure toast and keeps the
                            // popup open, so the user can correct the code and try again.
                            if (it.getStatus().equals("1")) {
                                Toast.makeText(mContext, "簽到成功！", Toast.LENGTH_LONG).show();
                                callBack.signIn();
                                dismiss();
                            } else {
                                Toast.makeText(mContext, "簽到失敗，檢查該學員是否已經簽到，或者未報名該課程。", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            ToastUtils.show("網絡錯誤");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also hides the dialog, so a failed request never leaves it showing; the
                        // throwable's message is shown as is.
                        dismissProgressDailog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示加载dailog
     */
    public void showProgressDailog() {
        // Cancelable with the back key but not by touches outside it.
        if (progressDailog == null) {
            progressDailog = new LoadingDailog.Builder(mContext)
                    .setMessage(mContext.getString(R.string.loading))
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }

        // Guard keeps repeated OK taps from calling show on a dialog that is already visible.
        if (!progressDailog.isShowing()) {
            progressDailog.show();
        }
    }

    /**
     * 隐藏加载dailog
     */
    public void dismissProgressDailog() {
        // Callable before any request: the null check covers a dialog that was never created.
        if (progressDailog != null) {
            if (progressDailog.isShowing()) {
                progressDailog.dismiss();
            }
        }
    }

    /**
     * After each layout pass, compares the root view height with the bottom of the visible display
     * frame. For example, with a root height of 1920 and rect.bottom of 1100, 820 px are hidden;
     * if scroll's bottom edge sits at 1300 in the window, main scrolls by 200 so that edge lines
     * up with the visible bottom.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);

                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                // Hidden heights of 100 px or less are treated as no overlap and reset the scroll
                // to 0.
                if (mainInvisibleHeight > 100) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    int scrollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    main.scrollTo(0, scrollHeight);
                } else {
                    main.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * Implemented by the caller to react to a confirmed sign-in; it receives no result data.
     */
    public interface SignInCallBack {
        void signIn();
    }
}
