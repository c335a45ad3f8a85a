/*
 * Gives every RecyclerView item the same pixel offsets, taken from a map keyed by left_decoration,
 * top_decoration, right_decoration and bottom_decoration.
 */
package com.telvivo.side.android.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 条目间距：top_decoration、bottom_decoration、left_decoration、right_decoration（px）
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private HashMap<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space("left_decoration"), space("top_decoration"), space("right_decoration"), space("bottom_decoration"));
    }

    /**
     * A missing key counts as 0, so a map holding only top_decoration=10 yields the rect (0, 10,
     * 0, 0).
     */
    private int space(String key) {
        Integer space = spaces.get(key);
        return space == null ? 0 : space;
    }
}
