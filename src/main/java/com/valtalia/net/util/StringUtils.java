package com.valtalia.net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * URL-decodes a response text (UTF-8) before it is parsed.
     */
    public static String decode(String content) {
        try {
            // "+" becomes a space and "%2B" a "+"; an incomplete "%" sequence throws
            // IllegalArgumentException.
            return URLDecoder.decode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }

    /**
     * Today's date as yyyy-MM-dd, e.g. 2024-03-01.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
