/*
 * Two string helpers: an MD5 hash rendered as lowercase hex, and a decoder that reverses Base64
 * and then zlib deflate to recover UTF-8 text.
 */
package com.valtalia.net.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class MangoUtils {
    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            final MessageDigest mdTemp = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on it.
            mdTemp.update(content.getBytes());
            final byte[] md = mdTemp.digest();
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                // Each byte becomes two uppercase hex digits, which are lowered afterward, so a
                // 16-byte digest yields 32 characters.
                sb.append(String.format("%02X", md[i]));
            }
            return sb.toString().toLowerCase();
        } catch (Exception ex) {
            // Any digest failure is reported as null, the same as null input.
            return null;
        }
    }

    public static String decodeWithBase64AndInflate(String encodeString)
    {
        byte[] base64decodedBytes = Base64.decode(encodeString, Base64.DEFAULT);

        Inflater inflater = new Inflater();

        inflater.setInput(base64decodedBytes, 0, base64decodedBytes.length);

        List<Byte> byteList = new ArrayList<>();

        try {
            while(!inflater.finished()) {
                // Each pass uses a buffer the size of the compressed input; output larger than
                // that simply takes more passes.
                byte[] buffer = new byte[base64decodedBytes.length];

                int inflateLength = inflater.inflate(buffer);
                // Stops on truncated or dictionary-requiring data instead of looping forever; for
                // example, empty input decodes to zero bytes, needsInput is true, and the method
                // returns an empty string.
                if (inflateLength == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }

                for (int i = 0; i < inflateLength; i++) {
                    byteList.add(buffer[i]);
                }
            }

            // 转换成 byte[]
            byte[] bytes = new byte[byteList.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = byteList.get(i);
            }

            inflater.end();

            return new String(bytes, 0, bytes.length, "UTF-8");
        } catch (DataFormatException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A corrupt stream ends here, returning an empty string after the stack trace is printed.
        return "";
    }
}
