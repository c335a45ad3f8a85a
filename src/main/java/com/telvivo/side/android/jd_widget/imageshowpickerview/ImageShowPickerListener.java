/*
 * Callbacks from ImageShowPickerView for taps on the add cell, on a picture, or on a delete icon.
 * The delete callback fires after the item has already been removed.
 */
package com.telvivo.side.android.jd_widget.imageshowpickerview;

import java.util.List;

/**
 * 图片选择控件的点击回调；remainNum为还能添加的张数减一
 */
public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);

    void delOnClickListener(int position, int remainNum);
}
