/*
 * Empty presenter that only binds the success screens to PaySuccessView.
 */
package com.telvivo.side.android.jd_pay.presenter;

import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_pay.iview.PaySuccessView;

public class PaySuccessPresenter extends BasePresenter<PaySuccessView> {
}
