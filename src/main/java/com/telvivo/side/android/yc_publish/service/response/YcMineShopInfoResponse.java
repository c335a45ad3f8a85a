/*
 * Carries the shop information as a MineShopInfoBean, the same bean type that editMineShopInfo
 * sends, and returns it through getResult.
 */
package com.telvivo.side.android.yc_publish.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;

public class YcMineShopInfoResponse extends YcResponse<MineShopInfoBean> {

    public MineShopInfoBean data;

    @Override
    public MineShopInfoBean getResult() {
        return data;
    }
}
