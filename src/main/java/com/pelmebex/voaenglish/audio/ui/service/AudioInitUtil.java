/*
 * Process-wide static playback state shared by the audio code: play flag, mobile network
 * permission, notification presence, single-sentence bounds, positions and current paths.
 */
package com.pelmebex.voaenglish.audio.ui.service;

/**
 * 音频数据的变量
 */

public class AudioInitUtil {

    public static boolean isAudioPlay = false;//播放状态

    //这两个状态在音频卸载的时候清空。
    public static boolean audioCanMobileNetPlay = false;//是否允许手机流量播放。
    public static boolean isAudioNotificationShow = false;//音频通知栏是否已存在

    public static long singleSentenceStartTime = -1;//单句播放状态
    public static long singleSentenceEndTime = -1;

    public static long curPosition = -1;//当前位置
    public static long oldPosition = -1;
    public static String curVideoUrl = "";

    public static String curPlayPath = "";

    /**
     * Resets only the three flags; sentence bounds, positions, URL and path keep their values.
     */
    public static void init(){
        isAudioPlay = false;
        audioCanMobileNetPlay = false;
        isAudioNotificationShow = false;

    }
}
