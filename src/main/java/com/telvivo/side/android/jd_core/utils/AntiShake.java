/*
 * Detects a repeated click: check returns true when the same id was passed less than 1000 ms
 * earlier.
 */
package com.telvivo.side.android.jd_core.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：同一个id在1秒内再次点击返回true
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    private static Object lastId;
    private static long lastTime;

    public static boolean check(Object id) {
        long now = SystemClock.elapsedRealtime();
        // id must not be null. Every call, repeated or not, records its id and time, so taps 900
        // ms apart keep returning true.
        boolean repeat = id.equals(lastId) && now - lastTime < INTERVAL;
        lastId = id;
        lastTime = now;
        return repeat;
    }
}
