/*
 * Plugs Gson into Retrofit in both directions. Responses go through GsonResponseBodyConverter,
 * which can first run the whole body through StringUtils.decode, and request bodies go through
 * GsonRequestBodyConverter.
 */
package com.valtalia.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson转换，可选择对返回内容先解码
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Fixed when the factory is created and handed to every response converter it makes; it has no
     * effect on request bodies.
     */
    private boolean decode;

    public static GsonConverterFactory create() {
        // Plain Gson without decoding, the same as create(false).
        return create(new Gson(), false);
    }

    public static GsonConverterFactory create(boolean decode) {
        return create(new Gson(), decode);
    }

    public static GsonConverterFactory create(Gson gson, boolean decode) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson, decode);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson, boolean decode) {
        this.gson = gson;
        this.decode = decode;
    }

    //response转换
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for the declared type, for example BaseInfo<String>, each time
        // Retrofit asks for a converter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter,decode);
    }

    //requestbody转换
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
