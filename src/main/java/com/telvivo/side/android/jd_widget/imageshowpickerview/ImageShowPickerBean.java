/*
 * A picker item. The view shows the URL as the picture and draws the delete icon from the int
 * resource.
 */
package com.telvivo.side.android.jd_widget.imageshowpickerview;

/**
 * 图片选择控件的数据：图片地址和删除按钮图标
 */
public abstract class ImageShowPickerBean {

    public abstract String getImageShowPickerUrl();

    public abstract int getImageShowPickerDelRes();
}
