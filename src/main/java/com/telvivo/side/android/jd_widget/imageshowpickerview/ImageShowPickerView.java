/*
 * Keeps a list of picker items and rebuilds its whole grid from that list on every change. refresh
 * removes all children and adds one horizontal row for every three cells. Each cell is either a
 * picture or, while there are fewer than nine items, a trailing add cell. Nothing is drawn until
 * an ImageLoader has been set. Taps are forwarded to the listener together with remainNum.
 */
package com.telvivo.side.android.jd_widget.imageshowpickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.side.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择展示控件：每行3张，已选图片右上角可删除，未满最多张数时最后一格为添加按钮
 */
public class ImageShowPickerView extends LinearLayout {

    private static final int COLUMNS = 3;
    /**
     * Limits both addData methods and decides whether the add cell is shown.
     */
    private static final int MAX_NUM = 9;

    /**
     * The only data store for the view. Each refresh rebuilds the cells from it.
     */
    private final List<ImageShowPickerBean> dataList = new ArrayList<>();
    private ImageLoader imageLoader;
    private ImageShowPickerListener pickerListener;
    /**
     * False by default, so cells appear without fading.
     */
    private boolean showAnim;

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setImageLoaderInterface(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces the whole list without capping it at MAX_NUM. A longer list shows every item and no
     * add cell.
     */
    public <T extends ImageShowPickerBean> void setNewData(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
        refresh();
    }

    public <T extends ImageShowPickerBean> void addData(T bean) {
        // Once there are nine items, the bean is dropped silently, but the grid is still redrawn.
        if (dataList.size() < MAX_NUM) {
            dataList.add(bean);
        }
        refresh();
    }

    /**
     * Items are added in order until nine is reached, and the rest are dropped. For example, 7
     * existing items plus a list of 4 keeps only the first 2.
     */
    public <T extends ImageShowPickerBean> void addData(List<T> list) {
        for (T bean : list) {
            if (dataList.size() < MAX_NUM) {
                dataList.add(bean);
            }
        }
        refresh();
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageShowPickerBean> List<T> getDataList() {
        // Returns the internal list itself, cast to the caller's type. Changes made through it do
        // not trigger a refresh.
        return (List<T>) dataList;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Needed when data was set before the loader, because those earlier refreshes returned early.
     */
    public void show() {
        refresh();
    }

    private int remainNum() {
        // One less than the free slots. With 4 items this gives 9 - 4 - 1 = 4, and with 9 items it
        // gives -1.
        return MAX_NUM - dataList.size() - 1;
    }

    private void refresh() {
        // Without a loader, no cell can be built, so the current children are left as they are.
        if (imageLoader == null) {
            return;
        }
        removeAllViews();
        // For example, 4 items give 5 cells (4 pictures plus the add cell) in rows of 3 and 2,
        // while 9 items give 9 cells and no add cell.
        int cells = dataList.size() < MAX_NUM ? dataList.size() + 1 : dataList.size();
        // Cells are 90dp squares with a margin of one fifteenth of that size on every side. At 3x
        // density, 270px gives an 18px margin.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        int margin = size / 15;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            // A new row starts at each multiple of three, so row is always set before its first
            // use at i = 0.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            // Indexes below the data size are pictures. The single index equal to the size is the
            // add cell.
            row.addView(i < dataList.size() ? imageCell(i, size) : addCell(), params);
        }
    }

    private View imageCell(final int position, int size) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = imageLoader.createImageView(getContext());
        imageLoader.displayImage(getContext(), dataList.get(position).getImageShowPickerUrl(), image);
        image.setOnClickListener(v -> {
            if (pickerListener != null) {
                // The listener receives a copy of the list, so changing the copy does not affect
                // the view.
                pickerListener.picOnClickListener(new ArrayList<>(dataList), position, remainNum());
            }
        });
        cell.addView(image, new FrameLayout.LayoutParams(size, size));
        ImageView del = new ImageView(getContext());
        del.setId(R.id.image_show_picker_del);
        imageLoader.displayImage(getContext(), dataList.get(position).getImageShowPickerDelRes(), del);
        del.setOnClickListener(v -> {
            // position was captured when the cell was built. refresh rebuilds every cell, so the
            // indexes stay correct after the removal.
            dataList.remove(position);
            refresh();
            if (pickerListener != null) {
                // remainNum is computed after the removal. Deleting one of 5 items reports 9 - 4 -
                // 1 = 4.
                pickerListener.delOnClickListener(position, remainNum());
            }
        });
        // The delete icon is a quarter of the cell, pinned to the top end corner above the
        // picture.
        cell.addView(del, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
        // When enabled, every picture cell fades in over 200 ms on each refresh, not only newly
        // added ones.
        if (showAnim) {
            cell.setAlpha(0f);
            cell.animate().alpha(1f).setDuration(200).start();
        }
        return cell;
    }

    private View addCell() {
        TextView add = new TextView(getContext());
        add.setId(R.id.image_show_picker_add);
        add.setText("+");
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        add.setTextColor(Color.DKGRAY);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The add tap only reports remainNum. The picture is actually added when the caller calls
        // addData.
        add.setOnClickListener(v -> {
            if (pickerListener != null) {
                pickerListener.addOnClickListener(remainNum());
            }
        });
        return add;
    }
}
