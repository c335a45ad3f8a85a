/*
 * Extends BaseView with two ShopListBean receivers, a String result and a nullable Boolean result.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.ShopListBean;

public interface UserDetailView extends BaseView {

    void shopListDate(ShopListBean data);

    void LoadListDate(ShopListBean data);

    void addCollect(String result);

    void CancelCollectDate(Boolean result);

}
