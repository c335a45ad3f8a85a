/*
 * Logs debug text under a fixed tag or a given one; String.valueOf turns a null message into the
 * text null.
 */
package com.telvivo.base.lib.utils;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "libbase";

    private LogUtil() {
    }

    public static void LogD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
