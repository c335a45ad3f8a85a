/*
 * Carries a String payload in data, and getResult returns that field as it stands.
 */
package com.telvivo.side.android.yc_publish.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcCollectResponse extends YcResponse<String> {

    public String data;

    @Override
    public String getResult() {
        return data;
    }
}
