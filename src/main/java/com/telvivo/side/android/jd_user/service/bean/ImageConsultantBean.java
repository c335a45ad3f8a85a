/*
 * Wraps one image path for the picker: returns it as the picker image URL and the image_del mipmap
 * as the delete icon resource.
 */
package com.telvivo.side.android.jd_user.service.bean;

import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerBean;

/**
 * 顾问职业照：本地图片路径
 */
public class ImageConsultantBean extends ImageShowPickerBean {

    private String url;

    public ImageConsultantBean(String url) {
        this.url = url;
    }

    @Override
    public String getImageShowPickerUrl() {
        return url;
    }

    @Override
    public int getImageShowPickerDelRes() {
        return R.mipmap.image_del;
    }
}
