/*
 * Typed response carrying a CheckVersionBean; getResult hands back the data field unchanged, which
 * is null until something assigns it.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;

public class YcCheckVersionResponse extends YcResponse<CheckVersionBean>{
    public CheckVersionBean data;

    @Override
    public CheckVersionBean getResult() {
        return data;
    }
}
