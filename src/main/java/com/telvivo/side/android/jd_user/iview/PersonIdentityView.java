/*
 * Extends BaseView with one no-argument callback that carries no data.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;

/**
 * 个人认证
 */
public interface PersonIdentityView extends BaseView {
    void indentitySure();
}
