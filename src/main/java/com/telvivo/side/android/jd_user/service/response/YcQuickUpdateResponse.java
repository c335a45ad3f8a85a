/*
 * Response carrying a QuickUpdateBean; getResult returns the public data field directly, with no
 * copying or null checks.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_user.service.bean.QuickUpdateBean;

public class YcQuickUpdateResponse extends YcResponse<QuickUpdateBean>{
    public QuickUpdateBean data;

    @Override
    public QuickUpdateBean getResult() {
        return data;
    }
}
