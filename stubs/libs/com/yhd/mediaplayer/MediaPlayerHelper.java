/*
 * Stand-in for com.yhd.mediaplayer.MediaPlayerHelper (media player helper library, not served): one
 * android.media.MediaPlayer for the app. playLocal(path) resets it, prepares the file and starts
 * it; while it plays the callback gets PROGRESS with the percentage played (Integer, 0-100) every
 * progress interval (ms), then COMPLETE at the end, ERROR when the player reports an error, or
 * EXCEPTION when the file cannot be opened. Callbacks come on the main thread, after playLocal
 * returns.
 */
package com.yhd.mediaplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class MediaPlayerHelper {
    private static MediaPlayerHelper instance;

    public enum CallBackState {
        PROGRESS, COMPLETE, ERROR, EXCEPTION
    }

    public interface MediaPlayerHelperCallBack {
        void onCallBack(CallBackState state, MediaPlayerHelper helper, Object... args);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaPlayerHelperCallBack callBack;
    private int progressInterval = 1000;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    report(CallBackState.PROGRESS, mediaPlayer.getCurrentPosition() * 100 / duration);
                }
                mainHandler.postDelayed(this, progressInterval);
            }
        }
    };

    private MediaPlayerHelper() {
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            mainHandler.removeCallbacks(progress);
            mainHandler.post(progress);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            mainHandler.removeCallbacks(progress);
            report(CallBackState.COMPLETE);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mainHandler.removeCallbacks(progress);
            report(CallBackState.ERROR, what, extra);
            return true;
        });
    }

    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setMediaPlayerHelperCallBack(MediaPlayerHelperCallBack callBack) {
        this.callBack = callBack;
    }

    public void playLocal(String path) {
        mainHandler.removeCallbacks(progress);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            mainHandler.post(() -> report(CallBackState.EXCEPTION, e));
        }
    }

    private void report(CallBackState state, Object... args) {
        if (callBack != null) {
            callBack.onCallBack(state, this, args);
        }
    }
}
