/*
 * Extends BaseView with one callback receiving a CheckVersionBean object.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;

public interface SettingView extends BaseView {
    void CheckVerSionDate(CheckVersionBean data);
}
