package com.valtalia.net.logic.callback;

/**
 * 操作没有错误的时候会返回相关结论
 */
public interface SuccessCallback<T> extends Callback {
    /**
     * 接口返回的信息体
     *
     * @param result 结果集
     */
    void onSuccess(T result);
}
