/*
 * Callback with one method that receives the current work state code.
 */
package com.valtalia.net.logic.callback;

/**
 * 获取当前工作的状态，是否空闲
 */
public interface StateCallback extends Callback {
    void onState(int state);
}
