/*
 * Sends a nickname change to the user-center service and reports the outcome to the attached
 * ChangeNameView. The request follows the pattern shared by these presenters: when subscription
 * starts, the call's disposable is handed to the view under a tag; success goes to a view
 * callback; failure is printed, shown as a toast and cancelled under the same tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.ChangeNameView;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;
import com.kongzue.dialog.v3.WaitDialog;

public class ChangeNamePresenter extends BasePresenter<ChangeNameView> {
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public ChangeNamePresenter(AppCompatActivity context) {
        this.mcontext = context;
        userCenterService = new UserCenterImpl();
    }

    /**
     * 修改昵称
     */
    public void UpdateNickName(String name) {
        userCenterService.UpdateNickname(name)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("UpdateNickName", disposable);
                })
                .subscribe(status -> {
                    mView.UpdateStatus(status);
                }, throwable -> {
                    // Only the failure path dismisses the wait dialog; on success, closing it is
                    // left to the view's UpdateStatus handling.
                    WaitDialog.dismiss();
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("UpdateNickName");
                });
    }

}
