/*
 * Logcat debug output that is written only while the static isDebug flag is true; the flag is off
 * by default.
 */
package com.telvivo.side.android.jd_core.utils;

import android.util.Log;

/**
 * 日志开关
 */
public class ZLog {
    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
