/*
 * Handles WeChat login and city binding against the login and registration service. wxLogin sends
 * the authorization code, saves the returned value through the token service and only then
 * notifies the view. BindCity makes a request with no arguments and forwards its result. Both
 * register their disposables with the view by tag; on failure, each prints the error, toasts its
 * message and cancels that tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.LoginView;
import com.telvivo.side.android.jd_user.service.impl.LoginRegistImpl;
import com.telvivo.side.android.jd_user.service.services.LoginRegistService;

public class LoginPresenter extends BasePresenter<LoginView> {
    private AppCompatActivity mcontext;
    private LoginRegistService loginRegistService;
    /**
     * Package-private and created per presenter; it is used only to persist the login result in
     * wxLogin.
     */
    YcTokenService ycTokenService;

    public LoginPresenter(AppCompatActivity context) {
        this.mcontext = context;
        loginRegistService = new LoginRegistImpl();
        ycTokenService = new YcTokenService();
    }

    /**
     * 微信授权登录
     */
    public void wxLogin(String code) {
        // The two leading arguments are fixed literals; only the code varies per call.
        loginRegistService.wxLogin("WX_APP", "000000", code)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("wxLogin", disposable);
                })
                .subscribe(status -> {
                    // The token is saved before mView.wxLogin runs, so it is already stored when
                    // the view's callback fires; swapping these two lines would break that order.
                    ycTokenService.saveToken(status);
                    mView.wxLogin(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("wxLogin");
                });
    }


    /**
     * 绑定城市
     */
    public void BindCity() {
        loginRegistService.BindCity()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("BindCity", disposable);
                })
                .subscribe(status -> {
                    mView.BindCity(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("BindCity");
                });
    }


}
