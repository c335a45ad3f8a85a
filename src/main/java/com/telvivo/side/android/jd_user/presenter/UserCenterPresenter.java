/*
 * Loads and updates the signed-in user's profile through the user center service for a
 * UserCenterView. It covers three calls: fetching user info, updating the avatar from a group key,
 * and binding a WeChat code. Each call registers its disposable under a tag named after the method
 * and forwards the result to a matching view callback. On error it toasts the message on the host
 * activity and passes the tag to cancelRequest.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.UserCenterView;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

/**
 * 个人向中心
 */
public class UserCenterPresenter extends BasePresenter<UserCenterView> {
    /**
     * Host activity, used only for toasts.
     */
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;
    /**
     * Token store that getUserInfo writes the fetched YcUserBean into.
     */
    private YcTokenService ycTokenService;

    public UserCenterPresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.userCenterService = new UserCenterImpl();
        this.ycTokenService = new YcTokenService();
    }

    /**
     * 个人信息
     */
    public void getUserInfo() {
        userCenterService.getUserInfo()
                .compose(new YcLocalResponseTransformer<YcUserBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getUserInfo", disposable);
                })
                .subscribe(date -> {
                    // The user is saved through YcTokenService before the view receives it, so the
                    // stored copy and the displayed one come from the same response.
                    ycTokenService.saveUser(date);
                    mView.UserInfo(date);
                }, throwable -> {
                    // Unlike the other two requests here, this error path prints no stack trace.
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getUserInfo");
                });
    }


    /**
     * 上传头像
     *
     * @param groupKey
     */
    public void UpdateIcon(String groupKey) {
        userCenterService.UpdateIcon(groupKey)
                .compose(new YcLocalResponseTransformer<Boolean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("UpdateIcon", disposable);
                })
                .subscribe(date -> {
                    // The Boolean result goes to UpdateStatus as it is, so a false answer is for
                    // the view to handle.
                    mView.UpdateStatus(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("UpdateIcon");
                });
    }


    /**
     * 微信绑定
     *
     * @param code
     */
    public void BindWx(String code) {
        userCenterService.BindWx(code)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("BindWx", disposable);
                })
                .subscribe(date -> {
                    mView.BindWxDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("BindWx");
                });
    }
}
