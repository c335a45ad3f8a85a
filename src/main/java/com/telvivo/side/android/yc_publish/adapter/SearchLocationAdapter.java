/*
 * Lists input tips from the AMap search services as rows, writing each tip's name into tv_name and
 * its address into tv_address, with no state of its own.
 */
package com.telvivo.side.android.yc_publish.adapter;

import com.amap.api.services.help.Tip;
import com.telvivo.side.android.yc_publish.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchLocationAdapter extends BaseQuickAdapter<Tip,BaseViewHolder> {


    public SearchLocationAdapter(int layoutResId, List<Tip> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_address,item.getAddress());

    }
}
