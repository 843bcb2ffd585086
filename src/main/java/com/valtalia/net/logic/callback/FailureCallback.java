package com.valtalia.net.logic.callback;

/**
 * 工作失败回调函数
 */
public interface FailureCallback extends Callback {
    /**
     * 回调函数
     *
     * @param code 状态码
     * @param msg  错误消息
     */
    void onFailure(int code, String msg);
}
