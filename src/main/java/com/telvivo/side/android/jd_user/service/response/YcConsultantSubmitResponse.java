/*
 * Typed wrapper around a ConsultantSubmitBean payload; getResult returns the data field reference
 * with no checks, so callers must handle null.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.ConsultantSubmitBean;

public class YcConsultantSubmitResponse extends YcResponse<ConsultantSubmitBean> {
    public ConsultantSubmitBean data;

    @Override
    public ConsultantSubmitBean getResult() {
        return data;
    }
}
