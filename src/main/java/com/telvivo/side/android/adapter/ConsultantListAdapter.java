/*
 * Binds each consultant record to one row of the given layout: BaseQuickAdapter calls convert for
 * each item, which loads the avatar URL through Glide and fills four text views from the record's
 * getters.
 */
package com.telvivo.side.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvivo.side.android.R;
import com.telvivo.side.android.service.bean.ConsultantBean;

import java.util.List;

/**
 * 顾问列表：头像、姓名、任职单位、所在地、简介
 */
public class ConsultantListAdapter extends BaseQuickAdapter<ConsultantBean.RecordsBean, BaseViewHolder> {

    /**
     * Context passed to Glide.with for every avatar load, supplied by whoever creates the adapter.
     */
    private Context mContext;

    public ConsultantListAdapter(int layoutResId, List<ConsultantBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultantBean.RecordsBean item) {
        ImageView head = helper.getView(R.id.consultant_item_head);
        Glide.with(mContext).load(item.getInfoMainPictury()).into(head);
        helper.setText(R.id.consultant_item_name, item.getPublishName());
        helper.setText(R.id.consultant_item_company, item.getWorkCompany());
        // City and area are joined with a comma and a space, so city A with area B shows as "A,
        // B".
        helper.setText(R.id.consultant_item_location, item.getCity() + ", " + item.getArea());
        helper.setText(R.id.consultant_item_des, item.getInfoDescribe());
    }
}
