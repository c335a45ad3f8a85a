/*
 * Asks the user center service whether a newer version exists for a shop type and device type, and
 * forwards the CheckVersionBean result to a SettingView through CheckVerSionDate. The subscription
 * is registered on the view as "checkVersion". An error toasts its message on the host activity
 * and passes that tag to cancelRequest, without printing a stack trace.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.SettingView;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * Host activity, used only for toasts.
     */
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public SettingPresenter(AppCompatActivity context) {
        this.mcontext = context;
        userCenterService = new UserCenterImpl();
    }

    /**
     * 检查版本
     */
    public void checkVersion(int shopType, String deviceType) {
        userCenterService.checkVersion(shopType, deviceType)
                .compose(new YcLocalResponseTransformer<CheckVersionBean>())
                .doOnSubscribe(disposable -> mView.setRequestTag("checkVersion", disposable))
                .subscribe(code -> mView.CheckVerSionDate(code), throwable -> {
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("checkVersion");
                });
    }
}
