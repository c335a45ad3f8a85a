/*
 * Binds each merchant record to a row: convert loads the shop icon through Glide and sets the shop
 * name, the city and area joined by ", ", the introduction and the publish count.
 */
package com.telvivo.side.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvivo.side.android.R;
import com.telvivo.side.android.service.bean.MerchantsBean;

import java.util.List;

/**
 * 商家列表：头像、店名、所在地、简介、发布数
 */
public class MerchantsAdapter extends BaseQuickAdapter<MerchantsBean.RecordsBean, BaseViewHolder> {

    /**
     * Context handed to Glide.with for icon loads, supplied by the adapter's creator.
     */
    private Context mContext;

    public MerchantsAdapter(int layoutResId, List<MerchantsBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantsBean.RecordsBean item) {
        ImageView head = helper.getView(R.id.merchants_head);
        Glide.with(mContext).load(item.getShopIcon()).into(head);
        helper.setText(R.id.merchants_name, item.getShopName());
        helper.setText(R.id.merchants_location, item.getCity() + ", " + item.getArea());
        helper.setText(R.id.merchants_des_tv, item.getShopIntroduce());
        // Appending an empty string turns the number into text, so setText receives display text
        // rather than an int argument.
        helper.setText(R.id.merchants_publish_count, item.getPublishCount() + "");
    }
}
