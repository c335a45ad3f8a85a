/*
 * Adapts one image address to the picker's item type. The constructor fixes the address, and the
 * picker reads it and the delete icon through the overridden getters.
 */
package com.telvivo.side.android.yc_publish;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerBean;

/**
 * 图片选择控件的一项：本地文件路径或已上传图片的地址
 */
public class ImageBean extends ImageShowPickerBean {

    private final String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public String getImageShowPickerUrl() {
        return url;
    }

    @Override
    public int getImageShowPickerDelRes() {
        // Every item shows the same delete icon.
        return R.mipmap.publish_img_del;
    }
}
