/*
 * Extends BaseView with void callbacks plus two methods that return a boolean.
 */
package com.telvivo.side.android.jd_user.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_user.service.bean.BindBean;

public interface SmsCodeView extends BaseView {
    void SmsLogin();

    void CodeDate(String data);

    void bindPhone(BindBean data);

    /**
     * Unlike the other members here, hands a boolean back to its caller.
     */
    boolean countingDown(int i);

    boolean countEnd(String aBoolean);

    void BindCity(boolean jsonObject);
}
