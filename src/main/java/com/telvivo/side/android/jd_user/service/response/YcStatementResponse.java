/*
 * Response carrying a StatementBean; getResult returns the public data field directly, null until
 * something assigns it.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.StatementBean;

public class YcStatementResponse extends YcResponse<StatementBean>{
    public StatementBean data;

    @Override
    public StatementBean getResult() {
        return data;
    }
}
