/*
 * Binds each collected shop to a row. The icon loads through Glide, and the name, location,
 * introduction and publish count are set as text. The cancel button is registered as a child click
 * for the adapter's item-child listener.
 */
package com.telvivo.side.android.jd_user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.service.bean.ShopCollectListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MerchantsCollectAdapter extends BaseQuickAdapter<ShopCollectListBean.RecordsBean, BaseViewHolder> {

   /**
    * Context for the Glide icon load; only the three-argument constructor sets it.
    */
   private Context mContext;

    public MerchantsCollectAdapter(int layoutResId, List<ShopCollectListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public MerchantsCollectAdapter(int layoutResId, List<ShopCollectListBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCollectListBean.RecordsBean item) {

        if (helper!=null){
            ImageView head = helper.getView(R.id.merchants_head);
            helper.addOnClickListener(R.id.cancel_collect_tv);
            Glide.with(mContext).load(item.getShopIcon()).into(head);
            helper.setText(R.id.merchants_name,item.getShopName());
            // The location joins city and area with a comma and a space, so city "X" and area "Y"
            // give "X, Y".
            helper.setText(R.id.merchants_location,item.getCity()+", "+item.getArea());
            helper.setText(R.id.merchants_des_tv,item.getShopIntroduce());
            // Appending "" turns the count into text, so 12 is shown as "12".
            helper.setText(R.id.merchants_publish_count,item.getPublishCount()+"");

        }
    }

    // One view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
