/*
 * Response carrying an InviteCodeBean; getResult returns the public data field directly, null
 * until assigned.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.InviteCodeBean;

public class YcInviteCodeResponse extends YcResponse<InviteCodeBean>{
    public InviteCodeBean data;

    @Override
    public InviteCodeBean getResult() {
        return data;
    }
}
