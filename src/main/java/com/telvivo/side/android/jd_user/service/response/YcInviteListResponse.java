/*
 * Response whose payload is a list of InviteListBean; getResult returns the same list reference
 * stored in data, so changes to it are shared.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.InviteListBean;

import java.util.List;

public class YcInviteListResponse extends YcResponse<List<InviteListBean>>{
    public List<InviteListBean> data;

    @Override
    public List<InviteListBean> getResult() {
        return data;
    }
}
