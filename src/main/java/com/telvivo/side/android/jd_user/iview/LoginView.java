/*
 * Extends BaseView with a primitive boolean callback and one receiving a Token.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.iview.BaseView;

public interface LoginView extends BaseView {
    void BindCity(boolean model);

    void wxLogin(Token token);
}
