/*
 * Fills each invite row with the invite time as a date string, the phone number and an activation
 * label.
 */
package com.telvivo.side.android.jd_user.adapter;

import com.telvivo.side.android.jd_core.utils.TimeConvertUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.service.bean.InviteListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InviteListAdapter extends BaseQuickAdapter<InviteListBean,BaseViewHolder> {
    public InviteListAdapter(int layoutResId, List<InviteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListBean item) {
        // The invite time goes through Long.valueOf before timeStamp2Date formats it.
        String time_str = TimeConvertUtil.timeStamp2Date(Long.valueOf(item.getInviteTime()));
        helper.setText(R.id.invite_time, time_str);
        helper.setText(R.id.invite_phone, item.getPhone());
        // Only a realAuthType of exactly 1 shows "已激活"; 0, 2 or any other value shows "未激活".
        if (item.getRealAuthType() == 1) {
            helper.setText(R.id.invite_status, "已激活");

        } else {
            helper.setText(R.id.invite_status, "未激活");
        }
    }
}
