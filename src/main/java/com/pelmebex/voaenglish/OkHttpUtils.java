/*
 * Each ResultCallback records its type argument when it is built. get enqueues the request on one
 * shared client, and on the network thread it reads and converts the body. It then posts either
 * onSuccess or onFailure to the main looper.
 */
package com.pelmebex.voaenglish;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests whose answer reaches the callback on the main thread: as the body text when the
 * callback's type is String, else parsed by Gson into that type.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T> void get(String url, final ResultCallback<T> callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A status outside 2xx becomes a failure, e.g. a 404 reaches onFailure as
                        // "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    T result = callback.mType == String.class ? (T) body : new Gson().fromJson(body, callback.mType);
                    handler.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    handler.post(() -> callback.onFailure(e));
                } finally {
                    // Closing in finally frees the connection whether the conversion succeeded or
                    // threw.
                    response.close();
                }
            }
        });
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // This needs a subclass that fixes T, e.g. new ResultCallback<User>() {...}. A raw
            // subclass has no ParameterizedType superclass, so the cast throws ClassCastException.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }
}
