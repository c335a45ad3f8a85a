package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

/**
 * 选择身份
 */
public interface SelectIdentityView extends BaseView {
}
