/*
 * Wraps the body text read by WBCacheInterceptor in a JSON envelope of result_message, result_code
 * and result, so callers see one shape for success and failure.
 */
package com.valtalia.net.interceptor;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一包装返回结果
 */
public class WBInterceptor extends WBCacheInterceptor {
    @Override
    Response intercept(Response response, String url, String resultStr) {
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result_message", "成功");
                jsonObject.put("result_code", "0");
                // resultStr goes in as a JSON string, so server JSON arrives escaped inside
                // result, not nested.
                jsonObject.put("result", resultStr);
                ResponseBody responseBody = ResponseBody.create(response.body().contentType(), jsonObject.toString());
                return response.newBuilder().body(responseBody).build();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result_message", "服务器开小差了，请稍后再试");
                // A failure carries the HTTP status as text, so 500 becomes result_code 500, along
                // with the raw body text.
                jsonObject.put("result_code", "" + response.code());
                jsonObject.put("result", resultStr);
                ResponseBody responseBody = ResponseBody.create(response.body().contentType(), jsonObject.toString());
                return response.newBuilder().body(responseBody).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only if building the envelope throws; the original, still-buffered response is
        // returned.
        return response;
    }
}
