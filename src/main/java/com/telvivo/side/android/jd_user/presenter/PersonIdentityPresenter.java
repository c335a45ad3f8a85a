/*
 * Submits a person's identity pictures (two plain values and two URLs) through the identity record
 * service, and reports the outcome to a PersonIdentityView. The request's disposable is registered
 * on the view under the tag "personIdentity". On success the view hears back only when the server
 * answers true. Any error is printed, shown as a toast on the host activity, and passed back to
 * the view under the same tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.PersonIdentityView;
import com.telvivo.side.android.jd_user.service.impl.IndentityRecordImpl;
import com.telvivo.side.android.jd_user.service.services.IndentityRecordService;

public class PersonIdentityPresenter extends BasePresenter<PersonIdentityView> {
    /**
     * Host activity, used only as the context for error toasts.
     */
    private AppCompatActivity mcontext;
    private IndentityRecordService indentityRecordService;

    public PersonIdentityPresenter(AppCompatActivity context) {
        this.mcontext = context;
        indentityRecordService = new IndentityRecordImpl();
    }

    public void personIdentity(String picFront, String picFrontUrl, String picCard, String picCardUrl) {
        indentityRecordService.personIdentity(picFront, picFrontUrl, picCard, picCardUrl)
                .compose(new YcLocalResponseTransformer<Boolean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("personIdentity", disposable);
                })
                .subscribe(date -> {
                    // A false answer reaches no view callback and shows no message.
                    if (date)
                        mView.indentitySure();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("personIdentity");
                });
    }
}
