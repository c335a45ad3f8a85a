/*
 * Binds each shop info record to a row with title, category, description, publisher, up to three
 * images and creation time. Unlike the collect and publish adapters, it sets no view tags. The
 * cancel button is registered as a child click for the owner's item-child listener. Glide loads
 * use the context from the three-argument constructor.
 */
package com.telvivo.side.android.jd_user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.service.bean.ShopListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean.InfoModelPageBean.RecordsBean, BaseViewHolder> {

    /**
     * Context used by every Glide call; it is assigned only in the three-argument constructor.
     */
    private Context mContext;

    public ShopListAdapter(int layoutResId, List<ShopListBean.InfoModelPageBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public ShopListAdapter(int layoutResId, List<ShopListBean.InfoModelPageBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.InfoModelPageBean.RecordsBean item) {
        helper.setText(R.id.list_title_tv, item.getTitle());
        helper.setText(R.id.list_tag_tv, "#" + item.getCategoryName());
        helper.setText(R.id.list_content_tv, item.getInfoDescribe());
        helper.addOnClickListener(R.id.cancel_collect_tv);

        ImageView head = helper.getView(R.id.list_user_head);
        // The icon and name are written only when non-null, so a missing value leaves the view
        // unchanged.
        if (item.getPublishIcon() != null) {
            Glide.with(mContext).load(item.getPublishIcon()).into(head);
        }
        if (item.getPublishName()!=null){
            helper.setText(R.id.list_user_name,item.getPublishName());
        }
        // Skipped for an empty picture string. Otherwise the number of comma-separated entries
        // picks the layout, so "a,b,c" shows three images and "a" shows one. Layouts are only ever
        // made visible here, never hidden.
        if (!item.getListShowPicture().equals("")) {
            String img_str = item.getListShowPicture();
            String[] img_arr = img_str.split(",");
            if (img_arr.length == 1) {
                helper.setVisible(R.id.one_img_layout, true);
                ImageView one = helper.getView(R.id.list_one_img);
                Glide.with(mContext).load(img_arr[0]).into(one);
            } else if (img_arr.length == 2) {
                helper.setVisible(R.id.two_img_layout, true);
                ImageView two_1 = helper.getView(R.id.list_two_img1);
                ImageView two_2 = helper.getView(R.id.list_two_img2);
                Glide.with(mContext).load(img_arr[0]).into(two_1);
                Glide.with(mContext).load(img_arr[1]).into(two_2);
            } else if (img_arr.length == 3) {
                helper.setVisible(R.id.three_img_layout, true);
                ImageView three_1 = helper.getView(R.id.list_three_img1);
                ImageView three_2 = helper.getView(R.id.list_three_img2);
                ImageView three_3 = helper.getView(R.id.list_three_img3);
                Glide.with(mContext).load(img_arr[0]).into(three_1);
                Glide.with(mContext).load(img_arr[1]).into(three_2);
                Glide.with(mContext).load(img_arr[2]).into(three_3);
            }
        }
        // createTime is passed through Long.valueOf and formatted by TimeCorculate.TimeUtils.
        String time = TimeCorculate.TimeUtils(Long.valueOf(item.getCreateTime()));
        helper.setText(R.id.list_publish_time, time);
    }

    // One view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
