/*
 * Model holding a WeChat bind status and a token, typed on itself through YcBaseModel.
 */
package com.telvivo.side.android.jd_user.service.bean;

import com.telvivo.side.android.jd_core.bean.YcBaseModel;

public class BindBean extends YcBaseModel<BindBean> {
    /**
     * bindStatus : 微信绑定状态
     */
    public int bindStatus;
    public String token;
}
