/*
 * Fills each statement row with its creation time as a date string, its order name and its amount.
 * The amount is divided by 100 as a double, so 1250 shows as "12.5" and 100 as "1.0".
 */
package com.telvivo.side.android.jd_user.adapter;

import com.telvivo.side.android.jd_core.utils.TimeConvertUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.service.bean.StatementBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StatementAdapter extends BaseQuickAdapter<StatementBean.RecordsBean, BaseViewHolder> {

    public StatementAdapter(int layoutResId, List<StatementBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatementBean.RecordsBean item) {
        // createTime is formatted into date text by timeStamp2Date.
        helper.setText(R.id.statement_time, TimeConvertUtil.timeStamp2Date(item.getCreateTime()));
        helper.setText(R.id.statement_type, item.getOrderName());
        // Amount is stored in cents
        helper.setText(R.id.statement_money, "" + Double.valueOf(item.getAmount()) / 100);
    }
}
