/*
 * Item decoration that gives every RecyclerView item the same fixed right and bottom offset.
 */
package com.telvivo.side.android.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int rightspace;
    private int bottomspace;
    public SpacesItemDecoration(int right,int bottom){

        this.rightspace = right;
        this.bottomspace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With (10, 20), each item gets 10 to its right and 20 below it; left and top stay as
        // supplied.
        outRect.right=rightspace;
        outRect.bottom=bottomspace;
    }
}
