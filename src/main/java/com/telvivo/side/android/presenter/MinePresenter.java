/*
 * Fetches the current user's profile and the profile-page banners through MineService and hands
 * each result to the attached MineView. Both requests follow one pattern: the service Single goes
 * through YcLocalResponseTransformer, its disposable goes to the view under a string tag on
 * subscribe, and a failure calls cancelRequest with that same tag and toasts the throwable's
 * message using the stored context. The view must be attached before either method is called,
 * since the subscribe callback dereferences mView at once.
 */
package com.telvivo.side.android.presenter;

import android.content.Context;

import com.telvivo.side.android.iview.MineView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.impl.mineImpl;
import com.telvivo.side.android.service.services.MineService;

public class MinePresenter extends BasePresenter<MineView> {

    private MineService mineService;
    private YcTokenService ycTokenService;
    private Context mcontext;

    public MinePresenter(Context context){
        mcontext = context;
        mineService = new mineImpl();
        ycTokenService = new YcTokenService();
    }

    public void getUserInfo(){
        // The Disposable returned by subscribe is discarded here; the view only gets it through
        // setRequestTag under the tag getUserInfo.
        mineService.getUserInfo()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("getUserInfo",disposable))
                .subscribe(userBean -> {
                    // saveUser runs before the view callback, so the user has been handed to
                    // YcTokenService by the time UserInfo is called.
                    ycTokenService.saveUser(userBean);
                    mView.UserInfo(userBean);
                }, throwable -> {
                    mView.cancelRequest("getUserInfo");
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());

                });
    }

    public void getMyBanner(String tenantId){
        mineService.getMyBanner(tenantId)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> mView.setRequestTag("getMyBanner",disposable))
                .subscribe(YcMineBanners -> {
                    mView.MineBannerInfo(YcMineBanners);
                }, throwable -> {
                    mView.cancelRequest("getMyBanner");
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());

                });
    }


}
