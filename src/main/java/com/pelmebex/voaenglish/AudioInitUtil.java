/*
 * Holds process-wide static audio playback state. init resets only the three boolean flags; the
 * path, URL, position and sentence-time fields keep their values.
 */
package com.pelmebex.voaenglish;

public class AudioInitUtil {
    public static boolean audioCanMobileNetPlay = false;
    public static boolean isAudioNotificationShow = false;
    public static boolean isAudioPlay = false;
    public static String curPlayPath = "";
    public static String curVideoUrl = "";
    public static long curPosition = -1;
    public static long lastPosition = -1;
    public static long singleSentenceStartTime=-1;
    public static long singleSentenceEndTime=-1;

    public static void init() {
        isAudioPlay = false;
        audioCanMobileNetPlay = false;
        isAudioNotificationShow = false;
    }
}
