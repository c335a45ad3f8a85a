/*
 * Typed response whose getResult returns the BindBean held in the public data field, null if never
 * set.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.BindBean;

public class YcBindPhoneResponse extends YcResponse<BindBean> {
    public BindBean data;

    @Override
    public BindBean getResult() {
        return data;
    }
}
