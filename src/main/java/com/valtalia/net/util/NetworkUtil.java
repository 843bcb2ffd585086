/*
 * Answers questions about the device's current network from one lookup of the active network info
 * in the connectivity service. Each check returns false when the service is missing or no network
 * is active, so callers never handle null.
 */
package com.valtalia.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 是否有可用的网络
     */
    public static boolean isConnectInternet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Available means a connection is possible; isConnected below checks that one exists, so
        // the two can differ.
        return info != null && info.isAvailable();
    }

    /**
     * 网络是否已连接
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否是wifi
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
