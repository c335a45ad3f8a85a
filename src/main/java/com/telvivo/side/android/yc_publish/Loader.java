/*
 * Image loader for the picker widget: string paths are loaded through Glide, while resource ids
 * are set directly on the view.
 */
package com.telvivo.side.android.yc_publish;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageLoader;
import com.bumptech.glide.Glide;

/**
 * Glide显示图片（需要接入Glide库）
 */
public class Loader extends ImageLoader{
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide loads asynchronously and ties the request to the given context's lifecycle.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        // A null resId fails here when unboxed to int.
        imageView.setImageResource(resId);

    }

}
