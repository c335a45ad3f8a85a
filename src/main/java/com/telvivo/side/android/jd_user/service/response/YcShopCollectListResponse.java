/*
 * Response carrying a ShopCollectListBean; getResult hands back the public data field as is, so it
 * is null until set.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.ShopCollectListBean;

public class YcShopCollectListResponse extends YcResponse<ShopCollectListBean>{
    public ShopCollectListBean data;

    @Override
    public ShopCollectListBean getResult() {
        return data;
    }
}
