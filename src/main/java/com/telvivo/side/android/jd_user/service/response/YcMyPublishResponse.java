/*
 * Typed response for a MyPublishBean payload; getResult returns the public data field as stored,
 * null if never assigned.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.MyPublishBean;

public class YcMyPublishResponse extends YcResponse<MyPublishBean>{
    public MyPublishBean data;

    @Override
    public MyPublishBean getResult() {
        return data;
    }
}
