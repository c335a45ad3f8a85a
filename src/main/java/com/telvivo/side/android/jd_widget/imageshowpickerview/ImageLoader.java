/*
 * Lets ImageShowPickerView delegate image loading. For each picture cell, the view calls
 * createImageView, then displayImage with the picture's path, and displayImage again with the
 * delete icon's resource id.
 */
package com.telvivo.side.android.jd_widget.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片选择控件的图片加载方式
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, String path, ImageView imageView);

    public abstract void displayImage(Context context, Integer resId, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // By default, pictures fill the square cell and are cropped to fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
