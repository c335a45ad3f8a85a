/*
 * Base adapter over a list: count, item and id all come from the list, leaving getView to
 * subclasses. Subclasses can use the stored inflater and the typed get.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表数据的ListView/GridView适配器，子类只写getView
 */
public abstract class MAdapter<T> extends BaseAdapter {

    private final List<T> mList;
    private final LayoutInflater mInflater;

    public MAdapter(Context context, List<T> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public T get(int position) {
        return mList.get(position);
    }

    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    @Override
    public int getCount() {
        // A null list reports zero items instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
