/*
 * Signs each request, sends it, then reads a copy of the response body as text. It hands the
 * response, the signed URL and that text to the subclass hook. POSTs get their URL parameters
 * moved into a signed form body; other methods keep their signed parameters on the URL. The body
 * is buffered, not consumed, so the response can still be read if the subclass returns it
 * unchanged.
 */
package com.valtalia.net.interceptor;

import android.text.TextUtils;

import com.valtalia.net.util.SignUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * 给请求加签名，用buffer副本读出返回内容后交给子类处理
 */
public abstract class WBCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestMethod = request.method();
        Request newReq = null;
        if ("POST".equals(requestMethod)) {
            // post请求把url中的参数移到表单中
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Map<String, String> requestParams = new HashMap<>();
            for (String key : request.url().queryParameterNames()) {
                // A parameter with an empty name is left on the URL, not moved into the form.
                if (!TextUtils.isEmpty(key)) {
                    requestParams.put(key, request.url().queryParameter(key));
                    urlBuilder.removeAllQueryParameters(key);
                }
            }

            FormBody.Builder formBuilder = new FormBody.Builder();
            Map<String, String> params = SignUtil.getOpenSignMap(requestParams);
            for (Map.Entry<String, String> kv : params.entrySet()) {
                formBuilder.add(kv.getKey(), kv.getValue());
            }

            FormBody formBody = formBuilder.build();
            // The signed form replaces any body the POST had.
            newReq = request.newBuilder().method(request.method(), formBody).url(urlBuilder.build()).build();
        } else {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            Map<String, String> requestParams = new HashMap<>();
            for (String key : request.url().queryParameterNames()) {
                requestParams.put(key, request.url().queryParameter(key));
                urlBuilder.removeAllQueryParameters(key);
            }
            Map<String, String> params = SignUtil.getOpenSignMap(requestParams);
            for (Map.Entry<String, String> kv : params.entrySet()) {
                urlBuilder.addQueryParameter(kv.getKey(), kv.getValue());
            }
            //重新设置协议和host
            urlBuilder.scheme(request.url().scheme());
            urlBuilder.host(request.url().host());
            HttpUrl httpUrl = urlBuilder.build();

            RequestBody formBody = request.body();
            newReq = request.newBuilder().method(request.method(), formBody).url(httpUrl).build();
        }
        Response response = chain.proceed(newReq);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return chain.proceed(newReq);
        }
        // Read before buffering and before gunzipping. A value of -1 means the length is unknown
        // and still lets the text be read; only an explicit 0 skips the subclass.
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // This is the source's own buffer; reading it directly would consume the body, so later
        // reads work on clones.
        Buffer buffer = source.buffer();
        // 对响应体进行解压
        if ("gzip".equals(response.headers().get("Content-Encoding"))) {
            // Gzip is undone from a clone into a fresh buffer, which leaves the compressed bytes
            // in place for the response itself.
            GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
            buffer = new Buffer();
            buffer.writeAll(gzippedResponseBody);
        }
        Charset charset = StandardCharsets.UTF_8;
        // 获取Response的body的字符流编码格式
        MediaType contentType = responseBody.contentType();
        // charset(UTF_8) returns the declared charset or else UTF-8, so charset is never null
        // here; for example, text/html; charset=GBK yields GBK.
        if (contentType != null && contentType.charset(StandardCharsets.UTF_8) != null)
            charset = contentType.charset(StandardCharsets.UTF_8);

        // 读出返回内容交给子类处理
        if (charset != null && contentLength != 0) {
            String resultStr = buffer.clone().readString(charset);
            // The url passed on is the signed URL that was actually sent.
            Request request1 = newReq.newBuilder().build();
            String url = request1.url().toString();
            return intercept(response, url, resultStr);
        } else {
            return response;
        }
    }

    //处理返回
    abstract Response intercept(Response response, String url, String resultStr) throws IOException;
}
