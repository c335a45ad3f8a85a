/*
 * Typed response for a ShopListBean payload; getResult returns the data field, which defaults to
 * null.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.ShopListBean;

public class YcShopListResponse extends YcResponse<ShopListBean>{
    public ShopListBean data;

    @Override
    public ShopListBean getResult() {
        return data;
    }
}
