/*
 * Response for cancelling a collection. It exposes a primitive boolean data field through
 * getResult as a boxed Boolean.
 */
package com.telvivo.side.android.jd_user.service.bean;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcCancelCollectResponse extends YcResponse<Boolean> {

    public boolean data;

    @Override
    public Boolean getResult() {
        return data;
    }
}
