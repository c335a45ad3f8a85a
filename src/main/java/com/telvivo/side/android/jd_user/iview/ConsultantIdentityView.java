/*
 * Extends BaseView with two methods that each receive one bean object.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.ConsultantIdentityBean;
import com.telvivo.side.android.jd_user.service.bean.ConsultantSubmitBean;

public interface ConsultantIdentityView extends BaseView {
    /**
     * Takes one ConsultantIdentityBean, not the list UserCertificationView receives.
     */
    void identityDate(ConsultantIdentityBean data);
    void CreateOrdersDate(ConsultantSubmitBean data);
}
