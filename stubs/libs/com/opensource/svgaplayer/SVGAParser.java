/*
 * Stand-in for com.opensource.svgaplayer.SVGAParser (SVGA animation player, not served). It plays
 * nothing: decodeFromAssets reads no file and hands an empty SVGAVideoEntity to the completion on
 * the main thread, so the caller's own completion path runs; the play callback (for an
 * animation's sounds) is never called.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity()));
    }
}
