/*
 * Extends BaseView with one callback taking a primitive boolean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

/**
 * 帮助意见反馈
 */
public interface UserHelpView extends BaseView {
    void userHelpReturn(boolean jsonObject);
}
