/*
 * Manages a user's collected shops for a UserDetailView: listing them page by page, adding a shop
 * and removing one. Each request goes through the user center service and
 * YcLocalResponseTransformer, registers its disposable on the view under its own tag, and sends
 * its result to its own view callback. Every error path toasts the message on the host activity
 * and passes the tag to cancelRequest; only CancelCollect also prints the stack trace.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.UserDetailView;
import com.telvivo.side.android.jd_user.service.bean.ShopListBean;
import com.telvivo.side.android.jd_user.service.impl.UserCenterImpl;
import com.telvivo.side.android.jd_user.service.services.UserCenterService;

/**
 * 个人详细信息
 */
public class UserDetailPresenter extends BasePresenter<UserDetailView> {
    /**
     * Host activity, used only for toasts.
     */
    private AppCompatActivity mcontext;
    private UserCenterService userCenterService;

    public UserDetailPresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.userCenterService = new UserCenterImpl();
    }

    /**
     * 获取收藏店铺列表
     *
     * @param userId
     * @param pageNumber
     */
    public void getShopList(int userId, String pageNumber) {
        // The page number is a String and is passed to the service unchanged.
        userCenterService.getShopList(userId, pageNumber)
                .compose(new YcLocalResponseTransformer<ShopListBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getShopList", disposable);
                })
                .subscribe(date -> {
                    mView.shopListDate(date);
                }, throwable -> {
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getShopList");
                });
    }

    /**
     * 加载收藏列表
     *
     * @param userId
     * @param pageNumber
     */
    public void LoadShopList(int userId, String pageNumber) {
        // Makes the same service call as getShopList, but under the tag "LoadShopList" and with
        // delivery to LoadListDate. The view can therefore handle the two results differently by
        // which callback fires.
        userCenterService.getShopList(userId, pageNumber)
                .compose(new YcLocalResponseTransformer<ShopListBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadShopList", disposable);
                })
                .subscribe(date -> {
                    mView.LoadListDate(date);
                }, throwable -> {
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("LoadShopList");
                });
    }

    /**
     * 添加店铺收藏
     *
     * @param merchantId
     */
    public void addCollect(String merchantId) {
        // The result type is inferred, and the view receives it through its own addCollect method,
        // which shares this method's name.
        userCenterService.addCollect(merchantId)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("addCollect", disposable);
                })
                .subscribe(date -> {
                    mView.addCollect(date);
                }, throwable -> {
                    // Failure here shows the error message and releases the tag.
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("addCollect");
                });
    }

    /**
     * 取消收藏
     *
     * @param shopId
     * @param page
     */
    public void CancelCollect(String shopId, int page) {
        // Besides the shop id, the current page number is sent with the removal request.
        userCenterService.CancelCollect(shopId, page)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("CancelCollect", disposable);
                })
                .subscribe(date -> {
                    mView.CancelCollectDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("CancelCollect");
                });
    }
}
