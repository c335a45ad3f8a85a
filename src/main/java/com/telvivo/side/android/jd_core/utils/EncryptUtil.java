/*
 * Reverses an XOR scheme: Base64-decodes the input, XORs each byte with the UTF-8 key bytes
 * repeated in a cycle, and reads the result as UTF-8.
 */
package com.telvivo.side.android.jd_core.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 异或解密：密文为异或后字节的Base64，key为信息编号
 */
public class EncryptUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String XORdecode(String encoded, String key) {
        // Null input, null key or empty key return the input unchanged; an empty key would also
        // make the modulo below divide by zero.
        if (encoded == null || key == null || key.isEmpty()) {
            return encoded;
        }
        byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
        byte[] k = key.getBytes(UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return new String(data, UTF_8);
    }
}
