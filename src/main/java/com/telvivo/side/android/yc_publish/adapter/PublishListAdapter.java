/*
 * Fills each publish-list row from a record: title, "#" plus category name, description, visit
 * count, publisher icon and name, up to three pictures, and a formatted creation time. Publisher
 * name and head clicks go to the base adapter's child-click listener. Each position gets its own
 * view type, so a holder is only ever rebound to the same index. Glide loads use the context from
 * the three-argument constructor.
 */
package com.telvivo.side.android.yc_publish.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.service.bean.PublishListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PublishListAdapter extends BaseQuickAdapter<PublishListBean.RecordsBean, BaseViewHolder> {


    /**
     * Context handed to every Glide call in convert; only the three-argument constructor sets it.
     */
    private Context mContext;

    public PublishListAdapter(int layoutResId, List<PublishListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public PublishListAdapter(int layoutResId, List<PublishListBean.RecordsBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishListBean.RecordsBean item) {


        helper.setText(R.id.list_title_tv, item.getTitle());
        helper.setText(R.id.list_tag_tv, "#" + item.getCategoryName());
        helper.setText(R.id.list_content_tv, item.getInfoDescribe());
        // The count is turned into text by appending an empty string, so a number such as 12 shows
        // as "12".
        helper.setText(R.id.list_publish_viewed, item.getVisitCount() + "");
        // Registering these ids lets the screen tell a tap on the publisher apart from a tap on
        // the whole row.
        helper.addOnClickListener(R.id.list_user_name);
        helper.addOnClickListener(R.id.list_user_head);


        ImageView imgHead = helper.getView(R.id.list_user_head);
        // Icon and name are written only when present; otherwise the views keep what the layout
        // gave them.
        if (item.getPublishIcon() != null) {
            Glide.with(mContext)
                    .load(item.getPublishIcon())
                    .into(imgHead);
        }

        if (item.getPublishName() != null) {
            helper.setText(R.id.list_user_name, item.getPublishName());
        }
        // getListShowPicture must not be null, since equals is called on it; an empty value shows
        // no picture layout.
        if (!item.getListShowPicture().equals("")) {
            // The comma-separated list picks a layout by its length, e.g. "a.jpg,b.jpg" gives two
            // parts and fills list_two_img1 and list_two_img2; four or more parts match no branch
            // and no picture layout is made visible.
            String arr[] = item.getListShowPicture().split(",");
            if (arr.length == 1) {
                helper.setVisible(R.id.one_img_layout,true);
                ImageView oneImageView = helper.getView(R.id.list_one_img);
                Glide.with(mContext)
                        .load(arr[0])
                        .into(oneImageView);
            } else if (arr.length == 2) {
                helper.setVisible(R.id.two_img_layout,true);
                ImageView oneImg = helper.getView(R.id.list_two_img1);
                ImageView twoImg = helper.getView(R.id.list_two_img2);
                Glide.with(mContext)
                        .load(arr[0])
                        .into(oneImg);
                Glide.with(mContext)
                        .load(arr[1])
                        .into(twoImg);
            } else if (arr.length == 3) {
                helper.setVisible(R.id.three_img_layout,true);
                ImageView oneImg = helper.getView(R.id.list_three_img1);
                ImageView twoImg = helper.getView(R.id.list_three_img2);
                ImageView threeImg = helper.getView(R.id.list_three_img3);
                Glide.with(mContext)
                        .load(arr[0])
                        .into(oneImg);
                Glide.with(mContext)
                        .load(arr[1])
                        .into(twoImg);
                Glide.with(mContext)
                        .load(arr[2])
                        .into(threeImg);
            }
        }
        // If getCreateTime returns text, it must hold a decimal number or Long.valueOf throws
        // NumberFormatException; the value is then formatted by TimeCorculate.TimeUtils.
        String str = TimeCorculate.TimeUtils(Long.valueOf(item.getCreateTime()));
        helper.setText(R.id.list_publish_time, str);

    }

    // Every position gets its own view type, so rows with different image layouts are not reused for each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
