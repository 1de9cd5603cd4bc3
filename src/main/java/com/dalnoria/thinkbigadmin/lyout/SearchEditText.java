package com.dalnoria.thinkbigadmin.lyout;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Edit text that reports the keyboard's search action or the enter key as a search click.
 */
public class SearchEditText extends AppCompatEditText {

    private OnSearchClickListener listener;

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    /**
     * Only the inflation constructor is given, so this view is built from layout XML.
     */
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Search returns true so the keyboard does not also run its default action; other actions
        // fall through to normal handling.
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Enter is handled here on key up, and consumed on key down so it inserts no new line.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                // Only key up searches, so one press of enter fires once even though key down is
                // consumed too.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    search();
                }
                return true;
            }
        });
    }

    private void search() {
        // With no listener set, search presses are still consumed but do nothing.
        if (listener != null) {
            listener.onSearchClick(this);
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }
}
