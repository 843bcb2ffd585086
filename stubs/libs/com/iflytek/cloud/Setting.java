/*
 * Stand-in for com.iflytek.cloud.Setting (iFlytek speech SDK, not served). The flag only records
 * the caller's wish: the stand-ins read no location.
 */
package com.iflytek.cloud;

public class Setting {
    private static boolean locationEnable = true;

    public static void setLocationEnable(boolean enable) {
        locationEnable = enable;
    }
}
