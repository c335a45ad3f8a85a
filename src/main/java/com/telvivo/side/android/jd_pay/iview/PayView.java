/*
 * View contract through which PayPresenter hands the server's payment order back to the screen.
 */
package com.telvivo.side.android.jd_pay.iview;

import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_pay.service.bean.PayBean;

public interface PayView extends BaseView {
    void PayDate(PayBean date);
}
