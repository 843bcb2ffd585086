package com.valtalia.net

import com.google.gson.annotations.SerializedName
import com.valtalia.net.model.IBaseInfo

/**
 * 网络请求返回的外层数据: the wrapper that WBInterceptor and FileInterceptor build around every
 * answer (result_code "0" on success, result holding the server's text or the saved file path).
 * T is declared out, so a BaseInfo<String> is also read where a BaseInfo<String?> is expected.
 */
open class BaseInfo<out T> : IBaseInfo<@UnsafeVariance T> {
    @SerializedName("result_code")
    private var code: String? = null

    @SerializedName("result_message")
    private var message: String? = null

    @SerializedName("result")
    private var data: @UnsafeVariance T? = null

    override fun getCode(): String? = code

    override fun getMessage(): String? = message

    /**
     * The cast is unchecked and erased, so when result is absent this returns null even for a
     * non-null T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData(): T = data as T
}
