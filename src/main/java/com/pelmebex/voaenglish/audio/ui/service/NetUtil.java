/*
 * Reports whether the device's currently active network connection is a mobile (cellular) one,
 * using the system ConnectivityManager.
 */
package com.pelmebex.voaenglish.audio.ui.service;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetUtil {

    /**
     * 当前网络状态是否为手机网络状态
     */
    public static boolean isMobileNet(Context con) {
        if (con == null) {
            return false;
        }
        boolean isMobileNetWork = false;

        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network the result stays false, so getType is
        // never reached on null.
        if (cm != null && cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
            isMobileNetWork = true;
        }
        return isMobileNetWork;
    }
}
