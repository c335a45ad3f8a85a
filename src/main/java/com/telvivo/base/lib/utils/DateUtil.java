/*
 * Formats the current moment with a new formatter on each call, using the device's default time
 * zone.
 */
package com.telvivo.base.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    private DateUtil() {
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentDate3() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
