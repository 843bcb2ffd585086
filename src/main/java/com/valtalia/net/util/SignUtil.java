package com.valtalia.net.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class SignUtil {

    /**
     * Values are signed as they are, without URL-encoding.
     */
    public static Map<String, String> getOpenSignMap(Map<String, String> params) {
        return getOpenSignMap(params, false);
    }

    /**
     * Returns the params sorted by name plus "sign": the MD5 of "name=value" pairs joined by "&"
     * in that order, each value URL-encoded first when valueUrlencode is set. For example
     * {b=2, a=1} gives {a=1, b=2, sign=md5("a=1&b=2")}.
     */
    public static Map<String, String> getOpenSignMap(Map<String, String> params, boolean valueUrlencode) {
        // The TreeMap copy sorts names in case-sensitive String order ("B" before "a"), and the
        // signed text follows that order; the caller's map is left as it was.
        Map<String, String> signMap = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> kv : signMap.entrySet()) {
            // A null value is signed as empty ("a="), but the returned map keeps the null.
            String value = kv.getValue() == null ? "" : kv.getValue();
            if (valueUrlencode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(kv.getKey()).append('=').append(value);
        }
        // "sign" is added after the text is built, so it is not part of what it signs; a "sign"
        // passed in params is signed and then replaced.
        signMap.put("sign", MangoNetUtils.md5(sb.toString()));
        return signMap;
    }

    /**
     * True when the text is a JSON object or array.
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            // A bare string or number parses but is refused: "1" gives false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
