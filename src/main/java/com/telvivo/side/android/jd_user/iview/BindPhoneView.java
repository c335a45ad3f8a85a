package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

/**
 * 绑定手机号
 */
public interface BindPhoneView extends BaseView {
}
