/*
 * Formats millisecond timestamps and parses server time strings. Each call creates its own
 * SimpleDateFormat, so no formatter is shared between threads. Both methods use the device's
 * default time zone.
 */
package com.telvivo.side.android.jd_core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeConvertUtil {

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm */
    public static String timeStamp2Date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** 解析 yyyy-M-d HH:mm:ss，格式不对时返回null */
    public static Date parseServerTime(String time) {
        try {
            // Single-letter M and d accept one- or two-digit months and days when parsing.
            return new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
