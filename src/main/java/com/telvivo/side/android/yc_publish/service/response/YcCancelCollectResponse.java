/*
 * Carries a boolean payload; the primitive field means getResult never returns null, only true or
 * false.
 */
package com.telvivo.side.android.yc_publish.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcCancelCollectResponse extends YcResponse<Boolean> {

    public boolean data;

    @Override
    public Boolean getResult() {
        return data;
    }
}
