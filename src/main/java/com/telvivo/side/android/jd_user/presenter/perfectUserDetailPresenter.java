/*
 * Binds a city code to a registered user through the login and registration service. It saves the
 * Token the server returns and then notifies the perfectUserDetailView. The request is tagged
 * "BindCityCode" on the view. Errors are printed, toasted on the host activity and reported back
 * by that tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.perfectUserDetailView;
import com.telvivo.side.android.jd_user.service.impl.LoginRegistImpl;
import com.telvivo.side.android.jd_user.service.services.LoginRegistService;

public class perfectUserDetailPresenter extends BasePresenter<perfectUserDetailView> {
    private AppCompatActivity mcontext;
    private LoginRegistService loginRegistService;
    /**
     * Package-private token store created by this presenter; only BindCityCode writes to it.
     */
    YcTokenService ycTokenService;

    public perfectUserDetailPresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.loginRegistService = new LoginRegistImpl();
        this.ycTokenService = new YcTokenService();
    }

    /**
     * @param invitedId 用户ID ，（注册用户ID）
     * @param cityCode
     */
    public void BindCityCode(String invitedId, String cityCode) {
        loginRegistService.BindCityCode(invitedId, cityCode)
                .compose(new YcLocalResponseTransformer<Token>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("BindCityCode", disposable);
                })
                .subscribe(date -> {
                    // The token goes to saveToken before the view's BindCityCode callback, which
                    // takes no arguments and so receives none of the response.
                    ycTokenService.saveToken(date);
                    mView.BindCityCode();
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("BindCityCode");
                });
    }
}
