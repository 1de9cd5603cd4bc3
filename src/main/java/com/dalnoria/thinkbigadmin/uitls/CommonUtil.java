package com.dalnoria.thinkbigadmin.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtil {

    /**
     * True when the active network is connected; otherwise a toast asks the user to check it.
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            // Callers get the toast as a side effect and need not show their own.
            ToastUtils.show("請檢查當前網絡是否正常使用。");
        }
        return connected;
    }
}
