/*
 * Binds a list of image address strings to rows, loading each string with Glide into the row's
 * food_img view through the context given to the three-argument constructor.
 */
package com.telvivo.side.android.yc_publish.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.yc_publish.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoodShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public FoodShowAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public FoodShowAdapter(int layoutResId, List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string goes straight to Glide as the load source, with no check here for null
        // or empty text.
        ImageView food_img = helper.getView(R.id.food_img);
        Glide.with(mContext)
                .load(item)
                .into(food_img);

    }
}
