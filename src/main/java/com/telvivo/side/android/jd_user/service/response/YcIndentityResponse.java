/*
 * Unlike the primitive-boolean responses, data here is a Boolean object, so getResult may return
 * null.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcIndentityResponse extends YcResponse<Boolean> {
    public Boolean data;

    @Override
    public Boolean getResult() {
        return data;
    }
}
