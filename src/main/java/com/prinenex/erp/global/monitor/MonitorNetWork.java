/*
 * Reports whether an active network exists and is available, and returns false when the
 * connectivity service or the active network info is missing.
 */
package com.prinenex.erp.global.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监视网络连接状态
 *
 */
public class MonitorNetWork {

    public static boolean hasNetwork(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn == null) {
            return false;
        }
        NetworkInfo info = conn.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info != null && info.isAvailable();
    }

}
