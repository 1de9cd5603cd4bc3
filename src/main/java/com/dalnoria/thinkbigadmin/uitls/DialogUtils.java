package com.dalnoria.thinkbigadmin.uitls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * Shows the message with confirm and cancel buttons; the listener runs only on confirm.
     */
    public static void showPromptDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Cancel has no listener and only dismisses. A null listener for confirm would also just
        // dismiss.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("確定", listener)
                .setNegativeButton("取消", null)
                .show();
    }
}
