package com.valtalia.net.util;

import java.security.MessageDigest;

/**
 * Digest helper of the network layer; callers build their request tokens and signatures with it.
 */
public class MangoNetUtils {
    /**
     * Lower-case hex MD5 of the string's default-charset bytes; null in, null out.
     */
    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            final MessageDigest mdTemp = MessageDigest.getInstance("md5");
            mdTemp.update(content.getBytes());
            final byte[] md = mdTemp.digest();
            final StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                // "%02x" keeps each byte's leading zero, so the 16-byte digest always gives 32
                // characters. A byte of 10 prints as "0a", and -1 prints as "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        }
    }
}
