/*
 * Response for profile updates. Its boxed Boolean data is returned by getResult, so absent data
 * yields null rather than false.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcUpdateUserResponse extends YcResponse<Boolean> {

    public Boolean data;

    @Override
    public Boolean getResult() {
        return data;
    }
}
