/*
 * Extends BaseView with two CollectBean receivers and a primitive boolean result callback.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.CollectBean;

public interface MyCollectView extends BaseView {

    void CollectDate(CollectBean data);

    void LoadMoreDate(CollectBean data);

    void CancelCollectDate(boolean result);

}
