/*
 * Carries one publish detail as a PublishDetailBean in data; getResult returns that field, which
 * can be null when the body has none.
 */
package com.telvivo.side.android.yc_publish.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.yc_publish.service.bean.PublishDetailBean;

public class YcPublishDetailResponse extends YcResponse<PublishDetailBean> {

    public PublishDetailBean data;

    @Override
    public PublishDetailBean getResult() {
        return data;
    }
}
