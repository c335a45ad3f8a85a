/*
 * Submits a consultant certification application, passing six string fields unchanged and in order
 * to the identity-record service, and hands the result to the view's SubmitConsultantDate.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.ConsultantSubmitView;
import com.telvivo.side.android.jd_user.service.impl.IndentityRecordImpl;
import com.telvivo.side.android.jd_user.service.services.IndentityRecordService;

public class ConsultantSubmitPresenter extends BasePresenter<ConsultantSubmitView> {
    private AppCompatActivity mcontext;
    private IndentityRecordService indentityRecordService;

    public ConsultantSubmitPresenter(AppCompatActivity context) {
        this.mcontext = context;
        indentityRecordService = new IndentityRecordImpl();
    }

    /**
     * 申请认证顾问资料提交
     */
    public void SubmitConsultantIdentity(String proxyName, String proxyArea,
                                  String proxyType, String proxyTYpeId,
                                  String sex, String remark) {
        // No field is validated here; empty or null values go straight to the service, so any
        // checks must happen in the view before this call.
        indentityRecordService.SubmitConsultantIdentity(proxyName, proxyArea, proxyType, proxyTYpeId, sex, remark)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    // The disposable is registered under the same key that the error handler
                    // cancels below; the two strings must stay equal for the cancel to find the
                    // request.
                    mView.setRequestTag("getConsultantIdentity", disposable);
                })
                .subscribe(status -> {
                    mView.SubmitConsultantDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getConsultantIdentity");
                });
    }
}
