/*
 * Extends BaseView with two nullable Boolean callbacks and one receiving YcUserBean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.iview.BaseView;

/**
 * 用户中心
 */
public interface UserCenterView extends BaseView {
    void UpdateStatus(Boolean b);

    void BindWxDate(Boolean result);

    void UserInfo(YcUserBean data);
}
