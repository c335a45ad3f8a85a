/*
 * Extends BaseView with one callback receiving a List of IdentityBean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.IdentityBean;

import java.util.List;

public interface UserCertificationView extends BaseView {
    void identityDate(List<IdentityBean> data);
}
