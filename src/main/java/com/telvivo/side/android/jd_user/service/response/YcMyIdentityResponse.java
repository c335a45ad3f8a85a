/*
 * Response wrapping a list of IdentityBean; getResult returns the data list reference itself,
 * which may be null rather than empty.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.IdentityBean;

import java.util.List;

public class YcMyIdentityResponse extends YcResponse<List<IdentityBean>>{

    public List<IdentityBean> data;

    @Override
    public List<IdentityBean> getResult() {
        return data;
    }
}
