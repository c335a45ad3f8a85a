/*
 * Carries the PublishReturnBean answer shared by the submit, adviser submit and edit calls;
 * getResult returns data, which can be null.
 */
package com.telvivo.side.android.yc_publish.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.yc_publish.service.bean.PublishReturnBean;

public class YcPublishReturnResponse extends YcResponse<PublishReturnBean> {

    public PublishReturnBean data;

    @Override
    public PublishReturnBean getResult() {
        return data;
    }
}
