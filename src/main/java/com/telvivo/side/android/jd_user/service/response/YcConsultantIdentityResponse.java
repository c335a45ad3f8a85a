/*
 * Response carrying a ConsultantIdentityBean; the public data field is the sole state and
 * getResult returns it directly, null when unset.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.ConsultantIdentityBean;

public class YcConsultantIdentityResponse extends YcResponse<ConsultantIdentityBean> {
    public ConsultantIdentityBean data;

    @Override
    public ConsultantIdentityBean getResult() {
        return data;
    }
}
