/*
 * Typed response for a CollectBean payload; getResult simply returns the public data field,
 * possibly null.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.CollectBean;

public class YcCollectResponse extends YcResponse<CollectBean>{
    public CollectBean data;

    @Override
    public CollectBean getResult() {
        return data;
    }
}
