/*
 * Shows map points of interest as rows, each with a name and a one-line address built from the
 * item's location fields.
 */
package com.telvivo.side.android.yc_publish.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.telvivo.side.android.yc_publish.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private Context mContext;
    private int type;

    public MapAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    public MapAdapter(int layoutResId, List<PoiItem> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // The "[当前位置]" prefix needs both conditions, so it marks only the first row and only when
        // built with type 1; the two-argument constructor leaves type at 0.
        if (helper.getAdapterPosition() == 0&&type==1) {
            helper.setText(R.id.tv_name, "[当前位置]" + item.getTitle());
        } else {
            helper.setText(R.id.tv_name, item.getTitle());
        }
        // Parts are joined with no separators, in the order province, city, AdName, business area,
        // snippet; a null part appears as the text null.
        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getBusinessArea() + item.getSnippet());
    }
}
