/*
 * Sends the chosen sex, as an int, to the user-center service and passes the returned status to
 * the ChangeSexView.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.ChangeSexView;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

public class ChangeSexPresenter extends BasePresenter<ChangeSexView> {
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public ChangeSexPresenter(AppCompatActivity context) {
        this.mcontext = context;
        userCenterService = new UserCenterImpl();
    }

    /**
     * 选择性别
     */
    public void UpdateSex(int sex) {
        userCenterService.Updatesex(sex)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("UpdateSex", disposable);
                })
                .subscribe(status -> {
                    mView.UpdateStatus(status);
                }, throwable -> {
                    // Unlike the nickname presenter, no wait dialog is dismissed here; the error
                    // is printed, its message toasted through the stored activity and the tagged
                    // request cancelled.
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("UpdateSex");
                });
    }

}
