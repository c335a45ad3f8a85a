/*
 * RecyclerView adapter over a private list. onCreateViewHolder asks the subclass's getViewHolder
 * for a holder, and onBindViewHolder passes the item at that position to the holder's bind. Every
 * change method edits the list and then calls notifyDataSetChanged, which redraws all rows.
 * Spacing comes from getItemDecoration, whose decoration calls back into the overridable
 * getItemOffsets.
 */
package com.telvivo.base.lib.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：数据表，各项由getViewHolder建的BaseViewHolder绑定；间距由getItemOffsets给出
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** addData(AddType, List)加在哪里 */
    public enum AddType {
        /** 末尾 */
        LASE
    }

    private final List<T> mData = new ArrayList<>();

    public BaseAdapter(Context context) {
    }

    public abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    /** 每项的间距，默认没有 */
    protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Each call returns a new decoration, and RecyclerView adds up the offsets of every decoration
     * it holds, so add the result only once.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                BaseAdapter.this.getItemOffsets(outRect, view, parent, state);
            }
        };
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(getData(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** 换掉全部数据 */
    public void setData(List<T> data) {
        // Copies the elements, so later changes to the caller's list do not reach the adapter; a
        // null list leaves the adapter empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** 加在末尾 */
    public void addItems(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(int index, List<T> data) {
        // index must be from 0 to the current size; with 3 items, index 3 appends and index 0
        // inserts at the front.
        mData.addAll(index, data);
        notifyDataSetChanged();
    }

    public void addData(AddType type, List<T> data) {
        addItems(data);
    }

    public void removeData(int position) {
        // position must be within range, or remove throws IndexOutOfBoundsException.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live backing list, so edits made through it show only after a notify call.
        return mData;
    }

    public T getData(int position) {
        return mData.get(position);
    }
}
