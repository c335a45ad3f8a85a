/*
 * Reads a whole asset file into a String by copying it through a 4 KB buffer and decoding the
 * bytes as UTF-8.
 */
package com.telvivo.side.android.cityselect.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets下的文本文件
 */
public class ReadAssetsFileUtil {

    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            // Copies until read reports no more bytes; try-with-resources closes the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked IllegalStateException
            // wrapping the IOException.
            throw new IllegalStateException(e);
        }
    }
}
