/*
 * Response whose payload is a YcUserBean; getResult returns the public data field, null when never
 * assigned.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;

public class YcUserCenterResponse extends YcResponse<YcUserBean> {
    public YcUserBean data;

    @Override
    public YcUserBean getResult() {
        return data;
    }
}
