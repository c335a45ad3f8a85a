/*
 * An AppCompatEditText with no added behaviour. It defines only the context-and-attributes
 * constructor, which layout inflation calls.
 */
package com.telvivo.side.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 标题栏里的搜索输入框（布局item_search_editview的根）
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
