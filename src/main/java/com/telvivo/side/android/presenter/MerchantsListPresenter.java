/*
 * Loads merchant feed items for MerchantsListView through HomeService.getMerchantsListDate.
 * Requests are filtered by category, subcategory, keyword and sort, and paged by page and
 * pageSize. getMerchantsList delivers a page to listDate and LoadMore delivers one to
 * loadMoreDate. Each passes the response through YcLocalResponseTransformer, hands its disposable
 * to the view under its own tag, and on failure cancels that tag and toasts the error.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telvivo.side.android.iview.MerchantsListView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.bean.HomeListBean;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;

public class MerchantsListPresenter extends BasePresenter<MerchantsListView> {

    private HomeService homeService;
    private Context mcontext;

    public MerchantsListPresenter(Context context) {
        this.mcontext = context;
        // Merchant lists come from HomeService here, not from a merchants service, and arrive as
        // HomeListBean.
        this.homeService = new homeImpl();
    }


    // 商家信息流列表
    @SuppressLint("CheckResult")
    public void getMerchantsList(int page, int pageSize, String cate_id, String sub_cate, String keyword, String sort) {
        homeService.getMerchantsListDate(page, pageSize, cate_id, sub_cate, keyword, sort)
                .compose(new YcLocalResponseTransformer<HomeListBean>())
                .doOnSubscribe(disposable -> {
                    // The tag is "getMerchantsListDate", not the method name, and the error
                    // handler must use the same string.
                    mView.setRequestTag("getMerchantsListDate", disposable);
                })
                .subscribe(
                        date -> mView.listDate(date), throwable -> {
                            mView.cancelRequest("getMerchantsListDate");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    // 上拉加载更多
    @SuppressLint("CheckResult")
    public void LoadMore(int page, int pageSize, String cate_id, String sub_cate, String keyword, String sort) {
        homeService.getMerchantsListDate(page, pageSize, cate_id, sub_cate, keyword, sort)
                .compose(new YcLocalResponseTransformer<HomeListBean>())
                .doOnSubscribe(disposable -> {
                    // This tag differs from the "LoadMore" tag of the home feed presenter, so the
                    // two load-more requests are registered under different names.
                    mView.setRequestTag("LoadMoreMerchants", disposable);
                })
                .subscribe(
                        date -> mView.loadMoreDate(date), throwable -> {
                            mView.cancelRequest("LoadMoreMerchants");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }


}
