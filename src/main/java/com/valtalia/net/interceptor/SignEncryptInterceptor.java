/*
 * Signs every request except multipart uploads: it gathers the parameters, passes them through
 * SignUtil.getOpenSignMap and puts the signed map back in one place. Form posts are re-signed in
 * their body. Other POSTs have their URL parameters moved into a new signed form body, and all
 * other methods keep their signed parameters on the URL.
 */
package com.valtalia.net.interceptor;

import com.valtalia.net.util.SignUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 给请求参数加签名
 */
public class SignEncryptInterceptor implements Interceptor {
    /**
     * Passed straight to SignUtil on every signing call; the no-argument constructor sets it to
     * false.
     */
    private boolean valueUrlencode;

    public SignEncryptInterceptor() {
       this(false);
    }

    public SignEncryptInterceptor(boolean valueUrlencode) {
        this.valueUrlencode = valueUrlencode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (request.body() instanceof FormBody) {
            Map<String, String> requestParams = new HashMap<>();
            FormBody formBody = (FormBody) request.body();
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (int i = 0; i < formBody.size(); i++) {
                // A HashMap keeps only the last value of a repeated form name, so a=1 followed by
                // a=2 signs a=2 only.
                requestParams.put(formBody.name(i), formBody.value(i));
            }

            // The new builder is filled from the signed output, not the original form, so any
            // field SignUtil adds or drops shows up in the body.
            Map<String, String> params = SignUtil.getOpenSignMap(requestParams, valueUrlencode);
            for (Map.Entry<String, String> kv : params.entrySet()) {
                formBuilder.add(kv.getKey(), kv.getValue());
            }
            FormBody formBody1 = formBuilder.build();
            Request newRequest = request.newBuilder().method(request.method(), formBody1).url(request.url()).build();
            return chain.proceed(newRequest);
        } else if (request.body() instanceof MultipartBody) {
            // Multipart bodies are sent unsigned and unchanged.
            return chain.proceed(request);
        } else {
            String requestMethod = request.method();
            Request newReq = null;
            if ("POST".equals(requestMethod)) {
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                Map<String, String> requestParams = new HashMap<>();
                for (String key : request.url().queryParameterNames()) {
                    requestParams.put(key, request.url().queryParameter(key));
                    urlBuilder.removeAllQueryParameters(key);
                }

                FormBody.Builder formBuilder = new FormBody.Builder();
                Map<String, String> params = SignUtil.getOpenSignMap(requestParams, valueUrlencode);
                for (Map.Entry<String, String> kv : params.entrySet()) {
                    formBuilder.add(kv.getKey(), kv.getValue());
                }

                FormBody formBody = formBuilder.build();
                // The signed form replaces whatever body the POST carried, and the URL is left
                // without a query string.
                newReq = request.newBuilder().method(request.method(), formBody).url(urlBuilder.build()).build();
            } else {
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                Map<String, String> requestParams = new HashMap<>();
                for (String key : request.url().queryParameterNames()) {
                    requestParams.put(key, request.url().queryParameter(key));
                    urlBuilder.removeAllQueryParameters(key);
                }
                // queryParameter returns a key's first value, so ?a=1&a=2 signs a=1; an empty map
                // is still signed here.
                Map<String, String> params = SignUtil.getOpenSignMap(requestParams, valueUrlencode);
                for (Map.Entry<String, String> kv : params.entrySet()) {
                    urlBuilder.addQueryParameter(kv.getKey(), kv.getValue());
                }
                //重新设置协议和host
                urlBuilder.scheme(request.url().scheme());
                urlBuilder.host(request.url().host());
                HttpUrl httpUrl = urlBuilder.build();
                // The original body, which may be null for a GET, is carried over unchanged.
                RequestBody formBody = request.body();
                newReq = request.newBuilder().method(request.method(), formBody).url(httpUrl).build();
            }
            return chain.proceed(newReq);
        }
    }
}
