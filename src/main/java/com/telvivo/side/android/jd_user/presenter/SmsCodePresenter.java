/*
 * Handles the SMS side of login and registration: requesting verification codes, logging in with a
 * code, logging in through a phone bound to WeChat, and fetching bindable city codes. Every
 * request is composed through YcLocalResponseTransformer and registers its disposable on the
 * SmsCodeView under its own tag. On failure it prints the error, toasts the message on the host
 * activity and passes the tag to cancelRequest. The two code requests start the view's 60-second
 * countdown before the call.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.SmsCodeView;
import com.telvivo.side.android.jd_user.service.bean.BindBean;
import com.telvivo.side.android.jd_user.service.impl.LoginRegistImpl;
import com.telvivo.side.android.jd_user.service.services.LoginRegistService;

public class SmsCodePresenter extends BasePresenter<SmsCodeView> {
    /**
     * Host activity, used only as the toast context.
     */
    private AppCompatActivity mcontext;
    private LoginRegistService loginRegistService;
    /**
     * Package-private token store, written by SmsLogin with the returned Token.
     */
    YcTokenService ycTokenService;

    public SmsCodePresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.loginRegistService = new LoginRegistImpl();
        this.ycTokenService = new YcTokenService();
    }

    /**
     * 短信登录
     *
     * @param invitedId
     * @param mobile
     * @param smsCode
     * @param unionId
     */
    public void SmsLogin(String invitedId, String mobile, String smsCode, String unionId) {
        // The first argument is the fixed login type "verificationCode", and mobile is passed
        // ahead of invitedId, the reverse of this method's own parameter order.
        loginRegistService.SmsLogin("verificationCode", mobile, invitedId, smsCode, unionId)
                .compose(new YcLocalResponseTransformer<Token>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("smsLogin", disposable);
                })
                .subscribe(date -> {
                    // The token goes to saveToken before the view's SmsLogin callback runs.
                    ycTokenService.saveToken(date);
                    mView.SmsLogin();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("smsLogin");
                });
    }


    /**
     * 微信绑定短信登录
     *
     * @param mobile
     * @param smsCode
     * @param type
     */
    public void BindSmsPhoneLogin(String mobile, String smsCode, String type) {
        loginRegistService.bindPhoneSmsLogin(mobile, smsCode, type)
                .compose(new YcLocalResponseTransformer<BindBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("bindSmsPhone", disposable);
                })
                .subscribe(date -> {
                    // The BindBean is passed to the view unchanged; this presenter makes no
                    // decision on it.
                    mView.bindPhone(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("bindSmsPhone");
                });
    }

    /**
     * 获取注册短信验证码（60s内只能获取一次）
     */
    public void GetRegisterCode(String mobile) {
        //开启倒计时
        mView.countingDown(60);
        // The countdown is already running when this call is made, so it runs while the request is
        // pending; a failure ends it through countEnd, while success does not end it here.
        loginRegistService.getRegisterCode(mobile)
                .compose(new YcLocalResponseTransformer<String>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("GetRegisterCode", disposable);
                })
                .subscribe(date -> {
                    mView.CodeDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("GetRegisterCode");
                    // countEnd runs after cancelRequest and receives the same message that was
                    // toasted.
                    mView.countEnd(throwable.getMessage());
                });
    }

    /**
     * 绑定手机获取短信验证码（60s内只能获取一次）
     */
    public void BindWxCode(String mobile) {
        //开启倒计时
        mView.countingDown(60);
        // Same flow as GetRegisterCode, but through the bindWxCode service call and under the tag
        // "BindWxCode".
        loginRegistService.bindWxCode(mobile)
                .compose(new YcLocalResponseTransformer<String>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("BindWxCode", disposable);
                })
                .subscribe(date -> {
                    mView.CodeDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("BindWxCode");
                    mView.countEnd(throwable.getMessage());
                });
    }

    /**
     * 绑定城市code查询
     */
    public void BindCity() {
        // The transformer's type is inferred from the service's observable, and the view receives
        // the data as that type.
        loginRegistService.BindCity()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("BindCity", disposable);
                })
                .subscribe(date -> {
                    mView.BindCity(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("BindCity");
                });
    }
}
