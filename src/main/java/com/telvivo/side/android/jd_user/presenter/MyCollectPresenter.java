/*
 * Loads the user's collections of a given type page by page and cancels single entries, through
 * the user-center service and the MyCollectView. GetMyCollect and LoadMyCollect issue the same
 * request and differ only in tag and in callback, CollectDate versus LoadMoreDate. CancelCollect
 * works like the merchant version but reports through CancelCollectDate.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.MyCollectView;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

public class MyCollectPresenter extends BasePresenter<MyCollectView> {
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public MyCollectPresenter(AppCompatActivity context) {
        this.mcontext = context;
        userCenterService = new UserCenterImpl();
    }

    /**
     * 获取我的收藏列表
     */
    public void GetMyCollect(int collectType,int page) {
        // The argument order is swapped on the way in: this method takes collectType then page,
        // but the service receives page then collectType. For example, GetMyCollect(2, 1) calls
        // the service with (1, 2). Keep both orders in mind when changing either signature.
        userCenterService.GetMyCollect(page, collectType)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("GetMyCollect", disposable);
                })
                .subscribe(status -> {
                    mView.CollectDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("GetMyCollect");
                });
    }

    /**
     * 我的收藏列表加载更多
     *
     * @param collectType
     */
    public void LoadMyCollect(int collectType,int nextPage) {
        // The same swap as above applies, with nextPage first; results go to LoadMoreDate rather
        // than CollectDate.
        userCenterService.GetMyCollect(nextPage, collectType)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadMyCollect", disposable);
                })
                .subscribe(status -> {
                    mView.LoadMoreDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("LoadMyCollect");
                });
    }

    /**
     * 取消收藏
     */
    public void CancelCollect(String orderId, int position) {
        // The id and position go to the service unchanged; the presenter keeps no local list.
        userCenterService.CancelCollect(orderId, position)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("CancelCollect", disposable);
                })
                .subscribe(status -> {
                    mView.CancelCollectDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("CancelCollect");
                });
    }


}
