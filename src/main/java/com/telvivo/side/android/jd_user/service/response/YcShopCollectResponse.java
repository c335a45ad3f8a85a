/*
 * Response holding a String payload in data, returned unchanged by getResult.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcShopCollectResponse extends YcResponse<String>{
    public String data;

    @Override
    public String getResult() {
        return data;
    }
}
