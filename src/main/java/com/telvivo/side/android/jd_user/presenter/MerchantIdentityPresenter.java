/*
 * Submits a merchant certification request to the identity-record service, passing the shop name,
 * contact, service phone, address and banner strings, and tells the MerchantIdentityView when it
 * succeeds.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.MerchantIdentityView;
import com.telvivo.side.android.jd_user.service.impl.IndentityRecordImpl;
import com.telvivo.side.android.jd_user.service.services.IndentityRecordService;

public class MerchantIdentityPresenter extends BasePresenter<MerchantIdentityView> {
    private AppCompatActivity mcontext;
    private IndentityRecordService indentityRecordService;

    public MerchantIdentityPresenter(AppCompatActivity context) {
        this.mcontext = context;
        indentityRecordService = new IndentityRecordImpl();
    }

    /**
     * 申请商家认证
     */
    public void merchantIdentity(String shopName, String contact, String serviceTel, String address, String banner) {
        indentityRecordService.merchantIdentity(shopName, contact, serviceTel, address, banner)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("merchantIdentity", disposable);
                })
                .subscribe(status -> {
                    // The result is a boolean: true calls indentitySure, while false does nothing
                    // at all, with no toast, no view callback and no tag cancel, so the screen
                    // gets no signal.
                    if (status) {
                        mView.indentitySure();
                    }
                }, throwable -> {
                    // Only a thrown error reaches this branch; its message is toasted and the
                    // merchantIdentity tag cancelled.
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("merchantIdentity");
                });
    }

}
