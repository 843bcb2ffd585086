/*
 * Callback with a single no-argument method that signals cancellation.
 */
package com.valtalia.net.logic.callback;

/**
 * 当任务被取消的时候调用
 */
public interface CancelCallback extends Callback {
    void onCancel();
}
