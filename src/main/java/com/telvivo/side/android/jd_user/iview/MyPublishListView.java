/*
 * Extends BaseView with two MyPublishBean receivers, a result flag and a QuickUpdateBean receiver.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.MyPublishBean;
import com.telvivo.side.android.jd_user.service.bean.QuickUpdateBean;

public interface MyPublishListView extends BaseView {

    void MyPublishDate(MyPublishBean data);

    void LoadyPublishDate(MyPublishBean data);

    /**
     * Boxed Boolean, so null is possible besides true and false.
     */
    void RefreshPublishDate(Boolean result);

    void QuickUpdate(QuickUpdateBean data);
}
