/*
 * Stand-in for com.iflytek.cloud.SpeechUtility (iFlytek speech SDK, not served). The real one logs
 * the app in to the vendor's cloud; the stand-ins work on the device, so this only keeps the
 * application context and the "appid=..." parameters it was given.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context.getApplicationContext(), params);
        return utility;
    }
}
