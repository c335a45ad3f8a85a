/*
 * Drives the consultant identity screen with two independent requests to the identity-record
 * service: one loads the identity data, the other creates a payment order for a given purchase id.
 * Each result goes to its own ConsultantIdentityView callback. Each request registers its
 * disposable with the view under a tag named after its method, and the error handler cancels that
 * tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.ConsultantIdentityView;
import com.telvivo.side.android.jd_user.service.impl.IndentityRecordImpl;
import com.telvivo.side.android.jd_user.service.services.IndentityRecordService;

public class ConsultantIdentityPresenter extends BasePresenter<ConsultantIdentityView> {
    private AppCompatActivity mcontext;
    private IndentityRecordService indentityRecordService;

    public ConsultantIdentityPresenter(AppCompatActivity context) {
        this.mcontext = context;
        indentityRecordService = new IndentityRecordImpl();
    }

    /**
     * 获取顾问身份
     */
    public void getConsultantIdentity() {
        // Takes no arguments; the value emitted after the transformer is handed unchanged to
        // identityDate.
        indentityRecordService.getConsultantIdentity()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getConsultantIdentity", disposable);
                })
                .subscribe(status -> {
                    mView.identityDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getConsultantIdentity");
                });
    }

    /**
     * 创建支付订单
     */
    public void ConsultantPaySubmit(String purchaseId) {
        // purchaseId is forwarded as-is, with no null or empty check; the created order reaches
        // the view through CreateOrdersDate.
        indentityRecordService.ConsultantPaySubmit(purchaseId)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("ConsultantPaySubmit", disposable);
                })
                .subscribe(status -> {
                    mView.CreateOrdersDate(status);
                }, throwable -> {
                    // The presenter stores nothing between calls, so a failed order leaves no
                    // partial state here; the view only sees the toast and the cancelled tag.
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("ConsultantPaySubmit");
                });

    }
}
