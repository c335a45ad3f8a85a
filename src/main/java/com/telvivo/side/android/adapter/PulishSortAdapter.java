/*
 * Renders each category child as one item: convert sets its name and loads its categoryIcon URL
 * into the icon view through Glide, using the context given at construction.
 */
package com.telvivo.side.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvivo.side.android.R;
import com.telvivo.side.android.service.bean.HomeSortBean;

import java.util.List;

/**
 * 发布分类：图标和名称
 */
public class PulishSortAdapter extends BaseQuickAdapter<HomeSortBean.ChildsBean, BaseViewHolder> {

    /**
     * Context used only for Glide.with in convert.
     */
    private Context mContext;

    public PulishSortAdapter(int layoutResId, List<HomeSortBean.ChildsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSortBean.ChildsBean item) {
        helper.setText(R.id.sort_name, item.name);
        ImageView icon = helper.getView(R.id.sort_icon);
        Glide.with(mContext).load(item.categoryIcon).into(icon);
    }
}
