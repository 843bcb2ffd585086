package com.valtalia.net.logic.callback;

/**
 * 用于统一回调数据回来的信息
 */
public interface DataCallback<T> extends Callback {
    /**
     * 接口回调
     *
     * @param state   状态码
     * @param message 错误信息
     * @param data    信息体
     */
    void callback(int state, String message, T data);
}
