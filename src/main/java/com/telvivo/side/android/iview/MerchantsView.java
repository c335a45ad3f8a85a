/*
 * Callbacks that hand a merchant screen a MerchantsBean for the first load and for each later
 * page.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.service.bean.MerchantsBean;

public interface MerchantsView  extends BaseView {

    void MerchantsDate(MerchantsBean merchantsBean);
    void LoadMoreDate(MerchantsBean loadMoreBean);

}
