/*
 * Binds each of the user's own published records to a row with tags, text, visit count, publisher,
 * images and time, as the collect adapter does. It also adds three action buttons whose visibility
 * follows the record's status and urgent flags. The quick, refresh and edit buttons are registered
 * as child clicks, so taps go to the item-child listener the owner sets on the adapter. Glide
 * loads use the context from the three-argument constructor.
 */
package com.telvivo.side.android.jd_user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.service.bean.MyPublishBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyPublishAdapter extends BaseQuickAdapter<MyPublishBean.RecordsBean, BaseViewHolder> {

    /**
     * Context for every Glide load here; only the three-argument constructor sets it.
     */
    private Context mContext;

    public MyPublishAdapter(int layoutResId, List<MyPublishBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public MyPublishAdapter(int layoutResId, List<MyPublishBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPublishBean.RecordsBean item) {
        // Tags are the adapter position plus a fixed suffix, so position 5 gets "5head", "5Imgone"
        // and so on.
        helper.setTag(R.id.list_user_head, helper.getAdapterPosition() + "head");
        helper.setTag(R.id.list_one_img, helper.getAdapterPosition() + "Imgone");
        helper.setTag(R.id.list_two_img1, helper.getAdapterPosition() + "Imgtwo1");
        helper.setTag(R.id.list_two_img2, helper.getAdapterPosition() + "Imgtwo2");
        helper.setTag(R.id.list_three_img1, helper.getAdapterPosition() + "Imgthree1");
        helper.setTag(R.id.list_three_img2, helper.getAdapterPosition() + "Imgthree2");
        helper.setTag(R.id.list_three_img3, helper.getAdapterPosition() + "Imgthree3");
        helper.setText(R.id.list_title_tv, item.getTitle());
        helper.setText(R.id.list_tag_tv, "#" + item.getCategoryName());
        helper.setText(R.id.list_content_tv, item.getInfoDescribe());
        // Appending "" writes the visit count as text, so 40 appears as "40".
        helper.setText(R.id.list_publish_viewed, item.getVisitCount() + "");
        helper.addOnClickListener(R.id.quick_publish_tv);
        helper.addOnClickListener(R.id.refresh_publish_tv);
        helper.addOnClickListener(R.id.edit_publish_tv);

        // Status 1 shows the status label with "审核中" and hides all three action buttons. Any other
        // status shows the buttons, and then the urgent flag decides. Urgent 1 shows "急聘中" and
        // hides only the quick button; otherwise the label is hidden and the quick button stays
        // visible. For example, status 2 with urgent 1 leaves refresh and edit visible and quick
        // hidden. Each of these visibilities is set on every bind, so none carries over from the
        // previous record.
        if (item.getStatus() == 1) {
            helper.setVisible(R.id.status_publish_tv, true);
            helper.setText(R.id.status_publish_tv, "审核中");
            helper.setVisible(R.id.quick_publish_tv, false);
            helper.setVisible(R.id.refresh_publish_tv, false);
            helper.setVisible(R.id.edit_publish_tv, false);

        } else {
            helper.setVisible(R.id.status_publish_tv, false);
            helper.setVisible(R.id.quick_publish_tv, true);
            helper.setVisible(R.id.refresh_publish_tv, true);
            helper.setVisible(R.id.edit_publish_tv, true);
            // These settings overwrite the label and quick-button visibility that were just set
            // above.
            if (item.getUrgent() == 1) {
                helper.setVisible(R.id.status_publish_tv, true);
                helper.setText(R.id.status_publish_tv, "急聘中");
                helper.setVisible(R.id.quick_publish_tv, false);
            } else {
                helper.setVisible(R.id.status_publish_tv, false);
                helper.setVisible(R.id.quick_publish_tv, true);
            }
        }
        ImageView head = helper.getView(R.id.list_user_head);
        if (item.getPublishIcon() != null) {
            Glide.with(mContext).load(item.getPublishIcon()).into(head);
        }
        if (item.getPublishName()!=null){
            helper.setText(R.id.list_user_name,item.getPublishName());
        }
        // An empty picture string skips the images. Otherwise the comma-split count picks the
        // one-, two- or three-image layout: three entries fill all three views, and four or more
        // show none.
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
        // createTime goes through Long.valueOf before TimeCorculate.TimeUtils formats it for the
        // row.
        String time = TimeCorculate.TimeUtils(Long.valueOf(item.getCreateTime()));
        helper.setText(R.id.list_publish_time, time);
    }

    // One view type per position, so rows are never recycled into each other
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
