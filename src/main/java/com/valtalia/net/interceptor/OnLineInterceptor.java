/*
 * Gives a response a cache lifetime when the server sets none, taking the seconds from the
 * request's cache header.
 */
package com.valtalia.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 用户在线时的缓存时间
 */
public class OnLineInterceptor implements Interceptor {

    private static final int TIMEOUT_CONNECT = 5;

    @Override
    public Response intercept(Chain chain) throws IOException {
        String cache = chain.request().header("cache");
        Response originalResponse = chain.proceed(chain.request());
        String cacheControl = originalResponse.header("Cache-Control");
        if (cacheControl == null) {
            // A missing or empty cache header falls back to TIMEOUT_CONNECT, giving public,
            // max-age=5; a header of 60 gives public, max-age=60.
            if (cache == null || "".equals(cache)) {
                cache = "" + TIMEOUT_CONNECT;
            }
            //服务器没有返回Cache-Control时，添加缓存时间
            return originalResponse.newBuilder().header("Cache-Control", "public, max-age=" + cache).build();
        } else {
            return originalResponse;
        }
    }
}
