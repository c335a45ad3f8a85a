/*
 * Boolean response backed by a primitive field, so getResult autoboxes it and yields false by
 * default.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;

public class YcRefreshPublishResponse extends YcResponse<Boolean> {
    public boolean data;

    @Override
    public Boolean getResult() {
        return data;
    }
}
