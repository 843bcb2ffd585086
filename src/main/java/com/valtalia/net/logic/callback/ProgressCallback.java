/*
 * Callback with one method that receives progress as a double.
 */
package com.valtalia.net.logic.callback;

/**
 * 进度的回调接口
 */
public interface ProgressCallback extends Callback {
    void onProgress(double progress);
}
