/*
 * Carries a YcUserBean from the core token package as data. getResult returns that field without
 * copying it.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;

/*
app 用户信息
 */
public class YcUserResponse extends YcResponse<YcUserBean> {

    public YcUserBean data;


    @Override
    public YcUserBean getResult() {
        return data;
    }
}
