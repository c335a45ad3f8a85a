/*
 * Reports whether the active network is connected. Returns false when the connectivity service or
 * an active network is unavailable.
 */
package com.telvivo.side.android.jd_core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络是否连接
 */
public class NetCheckUtil {

    public static boolean isConnectNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
