/*
 * Sends the pay request for an order and routes the outcome to the attached PayView. Success
 * delivers the decoded PayBean to PayDate; failure prints the error, toasts its message and
 * cancels the tagged request.
 */
package com.telvivo.side.android.jd_pay.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_pay.iview.PayView;
import com.telvivo.side.android.jd_pay.service.impl.PayImpl;
import com.telvivo.side.android.jd_pay.service.services.PayService;

public class PayPresenter extends BasePresenter<PayView> {
    private PayService payService;
    private AppCompatActivity mcontext;

    public PayPresenter(AppCompatActivity context) {
        mcontext = context;
        payService = new PayImpl();
    }

    /**
     * mView must already be set, because the subscribe, success and error paths all use it. The
     * request is registered under the tag "Pay" so the view can cancel it.
     */
    public void Pay(String orderId, int type) {
        payService.pay(orderId,type)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("Pay", disposable))
                .subscribe(date -> mView.PayDate(date), e -> {
                    e.printStackTrace();
                    ToastUtil.ToastMsg(mcontext,e.getMessage());
                    mView.cancelRequest("Pay");
                });
    }
}
