/*
 * A plain AppCompatEditText subclass whose only addition is the two-argument constructor that
 * layout inflation calls.
 */
package com.telvivo.side.android.yc_publish.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 地图页的搜索输入框（键盘的搜索键由页面监听）
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
