/*
 * View callbacks for shop details: one receives the loaded MineShopInfoBean, the other receives
 * the boolean outcome of editing the shop information.
 */
package com.telvivo.side.android.yc_publish.iview.publishdetail;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;

public interface MerchantsInfoView extends BaseView {

    /**
     * 获取商铺详情信息
     * @param mineShopInfoBean
     */
    void ShopInfoRetrun(MineShopInfoBean mineShopInfoBean);

    /**
     * 修改商铺详情信息
     * @param isSuccess
     */
    void EditShopInfoRetrun(boolean isSuccess);

}
