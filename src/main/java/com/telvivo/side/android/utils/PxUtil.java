/*
 * Converts dp to pixels using the display density, and reports the screen width in pixels.
 */
package com.telvivo.side.android.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class PxUtil {

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 2.5 dp at density 1.5 is 3.75 px, returned as 4.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
