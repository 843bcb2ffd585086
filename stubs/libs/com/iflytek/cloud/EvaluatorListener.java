/*
 * Stand-in for com.iflytek.cloud.EvaluatorListener (iFlytek speech SDK, not served). SpeechEvaluator
 * calls it on the main thread: onBeginOfSpeech when recording starts, onVolumeChanged (0-30) every
 * 100 ms, onEndOfSpeech when recording stops, then onResult (once, isLast true) or onError.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface EvaluatorListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
