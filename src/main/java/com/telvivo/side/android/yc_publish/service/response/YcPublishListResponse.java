/*
 * Carries one page of publish entries as a PublishListBean in data; getResult returns that field,
 * which can be null.
 */
package com.telvivo.side.android.yc_publish.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.yc_publish.service.bean.PublishListBean;

public class YcPublishListResponse extends YcResponse<PublishListBean> {

    public PublishListBean data;

    @Override
    public PublishListBean getResult() {
        return data;
    }
}
