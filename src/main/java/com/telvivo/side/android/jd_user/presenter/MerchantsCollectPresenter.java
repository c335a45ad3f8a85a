/*
 * Manages the list of collected merchants: it loads the first page, loads further pages and
 * cancels a single collection. The two loading methods call the same service method with a page
 * number and differ only in tag and view callback: CollectDate for a fresh list and
 * LoadCollectDate for further results. Cancelling passes the item id and its list position to the
 * service and returns the result through the view's CancelCollect.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.MerchantsCollectView;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

public class MerchantsCollectPresenter extends BasePresenter<MerchantsCollectView> {
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public MerchantsCollectPresenter(AppCompatActivity context) {
        this.mcontext = context;
        userCenterService = new UserCenterImpl();
    }

    /**
     * 获取商家收藏列表
     * @param page
     */
    public void getShopCollect(int page) {
        // The page number is passed through unchecked; which value counts as the first page is
        // decided by the caller and the service.
        userCenterService.getShopCollect(page)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getShopCollect", disposable);
                })
                .subscribe(status -> {
                    mView.CollectDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getShopCollect");
                });
    }
    /**
     * 商家收藏列表加载更多
     *
     * @param nextPage
     */
    public void LoadShopCollect(int nextPage) {
        // This method uses a different tag from getShopCollect, so each call is registered and
        // cancelled under its own key.
        userCenterService.getShopCollect(nextPage)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadShopCollect", disposable);
                })
                .subscribe(status -> {
                    mView.LoadCollectDate(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("LoadShopCollect");
                });
    }

    /**
     * 取消商家收藏
     * @param orderId
     */
    public void CancelCollect(String orderId, int position) {
        // position travels with the id into the service call; the presenter keeps no list, so
        // updating rows is up to the view's CancelCollect.
        userCenterService.CancelCollect(orderId, position)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("CancelCollect", disposable);
                })
                .subscribe(status -> {
                    mView.CancelCollect(status);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("CancelCollect");
                });
    }

}
