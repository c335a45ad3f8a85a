/*
 * Response envelope whose data field holds the PayBean. getResult returns it, or null when the
 * body has no data.
 */
package com.telvivo.side.android.jd_pay.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_pay.service.bean.PayBean;

public class YcPayResponse extends YcResponse<PayBean> {
    public PayBean data;

    @Override
    public PayBean getResult() {
        return data;
    }
}
