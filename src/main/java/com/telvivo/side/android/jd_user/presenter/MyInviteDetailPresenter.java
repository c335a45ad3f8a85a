/*
 * Fetches the user's invite code and invite list from the invite service and passes each to its
 * own MyInviteDetailView callback. The two requests are independent, take no arguments and can be
 * issued in either order. Each one registers its disposable under a tag named after its method,
 * and on failure it toasts the error message and cancels that tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.MyInviteDetailView;
import com.telvivo.side.android.jd_user.service.impl.InviteImpl;
import com.telvivo.side.android.jd_user.service.services.InviteService;

public class MyInviteDetailPresenter extends BasePresenter<MyInviteDetailView> {
    private AppCompatActivity mcontext;
    private InviteService inviteService;

    public MyInviteDetailPresenter(AppCompatActivity context) {
        this.mcontext = context;
        inviteService = new InviteImpl();
    }

    /**
     * 获取邀请码
     */
    public void getInviteCode() {
        // The emitted value reaches InviteCodeDate unchanged; the presenter keeps no copy.
        inviteService.getInviteCode()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getInviteCode", disposable);
                })
                .subscribe(status -> {
                    mView.InviteCodeDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getInviteCode");
                });
    }


    /**
     * 我的邀请列表
     */
    public void getInviteList() {
        // Unlike the other list presenters, this call takes no page argument; the single result
        // goes to InviteListDate.
        inviteService.getInviteList()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getInviteList", disposable);
                })
                .subscribe(status -> {
                    mView.InviteListDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getInviteList");
                });
    }

}
