/*
 * Reads and writes typed values in one private preferences file, opened through the given context
 * on every call. Writes use apply, so later reads see the new value at once while the disk write
 * finishes in the background.
 */
package com.telvivo.base.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本库自己的偏好文件
 */
public final class PreferencesUtils {

    private static final String NAME = "libbase_preferences";

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 没有保存过时为null */
    public static String getString(Context context, String key) {
        // A missing key gives null here, while getInt and getBoolean return the caller's default.
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // A null value removes the key, so a later getString returns null.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
