/*
 * Binds each collected record to a list row. It tags the image views, fills in the title,
 * category, description, publisher and time, and picks a one-, two- or three-image layout from a
 * comma-separated picture list. Images load through Glide into views taken from the holder, using
 * the context passed to the three-argument constructor. The cancel button is registered as a child
 * click, so taps reach whatever item-child listener the owner sets on the adapter.
 */
package com.telvivo.side.android.jd_user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.service.bean.CollectBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectListAdapter extends BaseQuickAdapter<CollectBean.RecordsBean, BaseViewHolder> {

    /**
     * Context passed to every Glide load; only the three-argument constructor sets it.
     */
    private Context mContext;

    public CollectListAdapter(int layoutResId, List<CollectBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public CollectListAdapter(int layoutResId, List<CollectBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.RecordsBean item) {
        // Each tag is the adapter position plus a fixed suffix, so position 3 gets "3head",
        // "3Imgone" and so on.
        helper.setTag(R.id.list_user_head,helper.getAdapterPosition()+"head");
        helper.setTag(R.id.list_one_img,helper.getAdapterPosition()+"Imgone");
        helper.setTag(R.id.list_two_img1,helper.getAdapterPosition()+"Imgtwo1");
        helper.setTag(R.id.list_two_img2,helper.getAdapterPosition()+"Imgtwo2");
        helper.setTag(R.id.list_three_img1,helper.getAdapterPosition()+"Imgthree1");
        helper.setTag(R.id.list_three_img2,helper.getAdapterPosition()+"Imgthree2");
        helper.setTag(R.id.list_three_img3,helper.getAdapterPosition()+"Imgthree3");
        helper.setText(R.id.list_title_tv, item.getTitle());
        // The category is shown with a leading "#".
        helper.setText(R.id.list_tag_tv, "#" + item.getCategoryName());
        helper.setText(R.id.list_content_tv, item.getCollectDescribe());
        helper.addOnClickListener(R.id.cancel_collect_tv);
        ImageView head = helper.getView(R.id.list_user_head);
        // The publisher icon and name are written only when non-null, so a null leaves the view
        // unchanged.
        if (item.getPublishIcon() != null) {
            Glide.with(mContext).load(item.getPublishIcon()).into(head);
        }
        if (item.getPublishName()!=null){
            helper.setText(R.id.list_user_name,item.getPublishName());
        }
        // An empty picture string skips every image layout. Otherwise the comma split picks the
        // layout by count: "a.jpg,b.jpg" gives two entries and shows the two-image layout, and
        // four or more entries match no branch and show none. Layouts are switched on here and
        // never off, so the per-position view type below keeps each holder on one position.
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
        // The publish time is formatted by TimeCorculate.TimeUtils before it is written to the
        // row.
        String time = TimeCorculate.TimeUtils(item.getPublishTime());
        helper.setText(R.id.list_publish_time, time);
    }

    // One view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
