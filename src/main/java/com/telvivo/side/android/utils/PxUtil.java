package com.telvivo.side.android.utils;

import android.content.Context;

/**
 * dp与px换算、屏幕宽度
 */
public class PxUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
