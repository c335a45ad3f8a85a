/*
 * Fetches the current user's identity certification record through the identity record service and
 * passes it to a UserCertificationView via identityDate. The request is tagged "getMyIdentity" on
 * the view, and its result type is inferred for the transformer. An error is printed, toasted on
 * the host activity and reported back by that tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.UserCertificationView;
import com.telvivo.side.android.jd_user.service.impl.IndentityRecordImpl;
import com.telvivo.side.android.jd_user.service.services.IndentityRecordService;

public class UserCertificationPresenter extends BasePresenter<UserCertificationView> {
    /**
     * Host activity, kept only as the context for error toasts.
     */
    private AppCompatActivity mcontext;
    private IndentityRecordService indentityRecordService;

    public UserCertificationPresenter(AppCompatActivity context) {
        this.mcontext = context;
        indentityRecordService = new IndentityRecordImpl();
    }


    /**
     * 个人身份认证信息
     */
    public void getMyIdentity() {
        indentityRecordService.getMyIdentity()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getMyIdentity", disposable);
                })
                .subscribe(date -> {
                    mView.identityDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getMyIdentity");
                });
    }
}
