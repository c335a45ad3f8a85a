/*
 * Decodes an image file at reduced size: with sample 4, each side is about a quarter, so a
 * 4000x3000 photo loads near 1000x750. A sample of 1 or less loads full size, and an unreadable
 * file gives null.
 */
package com.telvivo.base.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** 按inSampleSize缩小读入的图片 */
    public static Bitmap generateThumbnail(String path, int sample) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
