/*
 * Glide.with(imageView) ties the load to the lifecycle of the view's host, and into replaces any
 * load already running on that view.
 */
package com.telvivo.base.lib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class Glides {

    private Glides() {
    }

    /** 加载网址或本地文件路径的图片 */
    public static void loadPicForLocalUrl(String urlOrPath, ImageView imageView) {
        Glide.with(imageView).load(urlOrPath).into(imageView);
    }
}
