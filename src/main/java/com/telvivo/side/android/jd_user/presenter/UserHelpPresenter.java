/*
 * Submits feedback text through the user center service and hands the server's Boolean answer to a
 * UserHelpView via userHelpReturn. The request is registered on the view as "userHelpSubmit". On
 * error the message is toasted on the host activity and that tag is passed to cancelRequest.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.UserHelpView;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

public class UserHelpPresenter extends BasePresenter<UserHelpView> {
    /**
     * Host activity, used only as the toast context.
     */
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public UserHelpPresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.userCenterService = new UserCenterImpl();
    }

    /**
     * 帮助与反馈
     *
     * @param text
     */
    public void userHelpSubmit(String text) {
        userCenterService.userHelpSubmit(text)
                .compose(new YcLocalResponseTransformer<Boolean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("userHelpSubmit", disposable);
                })
                .subscribe(date -> {
                    // Both true and false reach the view; this presenter does not branch on the
                    // answer.
                    mView.userHelpReturn(date);
                }, throwable -> {
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("userHelpSubmit");
                });
    }
}
