/*
 * Wraps one private SharedPreferences file for small settings, search history and Gson-encoded
 * objects. Every write uses apply, so it is stored asynchronously while later reads in the process
 * see the new value at once. clear erases every key in this file, including the token and user
 * saved by YcTokenService.
 */
package com.telvivo.side.android.jd_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences工具：首次启动标记、搜索历史、版本检查时间、微信授权类型，以及token等对象（Gson JSON）
 */
public class SPUtil {

    public static final String FILE_NAME = "yc_share_data";
    private static final String KEY_FIRST = "first_open";
    private static final String KEY_VERSION_TIME = "version_time";
    private static final String KEY_WX_TYPE = "wx_type";
    /**
     * Upper bound on stored history entries per key.
     */
    private static final int HISTORY_MAX = 10;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 是否第一次打开 */
    public static boolean getFirst(Context context) {
        // Defaults to true until putFirst stores false.
        return sp(context).getBoolean(KEY_FIRST, true);
    }

    public static void putFirst(Context context) {
        sp(context).edit().putBoolean(KEY_FIRST, false).apply();
    }

    /** 保存搜索记录：最新的在前，去重，最多10条 */
    public static void save(Context context, String value, String key) {
        // Puts the new value first, then older entries, skipping empty ones and duplicates of
        // value, up to HISTORY_MAX. For example, saving b over a, b, c stores b, a, c.
        StringBuilder history = new StringBuilder(value);
        int count = 1;
        for (String old : getHistoryList(context, key)) {
            if (!old.isEmpty() && !old.equals(value) && count < HISTORY_MAX) {
                history.append('\n').append(old);
                count++;
            }
        }
        sp(context).edit().putString(key, history.toString()).apply();
    }

    public static String[] getHistoryList(Context context, String key) {
        // An absent key gives an array holding one empty string, not an empty array, which is why
        // save skips empty entries.
        return sp(context).getString(key, "").split("\n");
    }

    public static void cleanHistory(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static String getVersionTime(Context context) {
        return sp(context).getString(KEY_VERSION_TIME, "");
    }

    public static void saveVersionTime(Context context, String time) {
        sp(context).edit().putString(KEY_VERSION_TIME, time).apply();
    }

    /** 微信授权用途：1 登录 2 绑定 */
    public static int getWxtype(Context context) {
        // Returns 1 when nothing was saved.
        return sp(context).getInt(KEY_WX_TYPE, 1);
    }

    public static void saveWxtype(Context context, int type) {
        sp(context).edit().putInt(KEY_WX_TYPE, type).apply();
    }

    /**
     * String, Integer and Boolean are stored natively. Any other value, including Long, Float or
     * null, is written as its Gson JSON string, so null becomes "null".
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    /** 清除全部数据（退出登录） */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
