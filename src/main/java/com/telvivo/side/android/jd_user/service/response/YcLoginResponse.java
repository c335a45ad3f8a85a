/*
 * Login response whose payload is a Token; getResult returns the data field, null when unset.
 */
package com.telvivo.side.android.jd_user.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_core.http.token.Token;

public class YcLoginResponse extends YcResponse<Token>{
    public Token data;

    @Override
    public Token getResult() {
        return data;
    }
}
