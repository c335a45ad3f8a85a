/*
 * ImageLoader for the image picker view that loads path images with Glide and sets resource ids
 * directly.
 */
package com.telvivo.side.android.jd_user.service.bean;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageLoader;
import com.bumptech.glide.Glide;

public class ConsultantLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide fetches and decodes the path asynchronously, bound to the given context's
        // lifecycle.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
