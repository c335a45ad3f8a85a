/*
 * Extends BaseView with two ShopCollectListBean receivers and a primitive boolean result callback.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.ShopCollectListBean;

public interface MerchantsCollectView extends BaseView {
    void CollectDate(ShopCollectListBean data);

    void LoadCollectDate(ShopCollectListBean data);

    void CancelCollect(boolean result);

}
