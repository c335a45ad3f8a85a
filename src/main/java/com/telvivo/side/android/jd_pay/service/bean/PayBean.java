/*
 * Payment order returned by the server. PayActivity dispatches on payType and hands payLoad to the
 * matching payment SDK.
 */
package com.telvivo.side.android.jd_pay.service.bean;

import com.telvivo.side.android.jd_core.bean.YcBaseModel;

public class PayBean extends YcBaseModel<PayBean> {

    public String mchOrderNo;
    public String payLoad;
    public int payType;
    public String subject;
    public String body;
    public int amount;

}
