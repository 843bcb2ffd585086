/*
 * Turns a Retrofit response body into the declared type. When decoding is off it streams the body
 * straight into Gson; when it is on, it reads the body as text and decodes it first.
 */
package com.valtalia.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.valtalia.net.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private boolean decode;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean decode) {
        this.gson = gson;
        this.adapter = adapter;
        this.decode = decode;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        if (decode) {
            try {
                return adapter.fromJson(convert(value.charStream()));
            } finally {
                // Both paths close the body in finally, so it is released even when parsing
                // throws.
                value.close();
            }
        } else {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
        }
    }

    // 读出全部内容并解码
    private static String convert(Reader in) throws IOException {
        BufferedReader reader = new BufferedReader(in);
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // readLine drops line breaks, so a body of several lines is joined with nothing
            // between them before decoding; for example, lines ab and cd become abcd.
            stringBuilder.append(line);
        }
        return StringUtils.decode(stringBuilder.toString());
    }
}
