/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the builder that
 * sets up a custom popup or makes a confirm popup.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    /**
     * Only position and anchor are kept; the library's builder has many more options, such as
     * hasShadowBg and dismissOnTouchOutside.
     */
    public static class Builder {
        private final Context context;
        private PopupPosition popupPosition;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            this.popupPosition = popupPosition;
            return this;
        }

        /**
         * The anchor an attached popup opens next to.
         */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /**
         * Gives the popup this builder's position and anchor; show() puts it on screen.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupPosition = popupPosition;
            popupView.atView = atView;
            return popupView;
        }

        /**
         * A centred popup with the title (left out when empty), the content and two buttons.
         * Either button dismisses it after calling its listener; isHideCancel hides the cancel one.
         */
        public BasePopupView asConfirm(String title, String content, String cancelText, String confirmText,
                                       OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            return asCustom(new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel));
        }
    }

    private static class ConfirmPopupView extends BasePopupView {
        private final String title;
        private final String content;
        private final String cancelText;
        private final String confirmText;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final boolean isHideCancel;

        ConfirmPopupView(Context context, String title, String content, String cancelText, String confirmText,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            super(context);
            this.title = title;
            this.content = content;
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.isHideCancel = isHideCancel;
        }

        @Override
        protected void onCreate() {
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setPadding(padding, padding, padding, padding);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(getContext());
                titleView.setText(title);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                layout.addView(titleView);
            }
            TextView contentView = new TextView(getContext());
            contentView.setText(content);
            layout.addView(contentView);

            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            TextView cancelView = button(cancelText, padding);
            cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dismiss();
                }
            });
            buttons.addView(cancelView);
            TextView confirmView = button(confirmText, padding);
            confirmView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    dismiss();
                }
            });
            buttons.addView(confirmView);
            layout.addView(buttons);
            addView(layout);
        }

        private TextView button(String text, int padding) {
            TextView button = new TextView(getContext());
            button.setText(text);
            button.setPadding(padding, padding, 0, 0);
            return button;
        }
    }
}
