/*
 * Fetches pages of merchants for a keyword from MerchantsService for MerchantsView.
 * getMerchantsDate passes a page to MerchantsDate and LoadMerchantsMore passes one to
 * LoadMoreDate. Both go through YcLocalResponseTransformer and hand their disposable to the view.
 * On failure they cancel the request and toast the error message through mcontext.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telvivo.side.android.iview.MerchantsView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.bean.MerchantsBean;
import com.telvivo.side.android.service.impl.merchantsImpl;
import com.telvivo.side.android.service.services.MerchantsService;

public class MerchantsPresenter extends BasePresenter<MerchantsView> {
    private MerchantsService merchantsService;
    private Context mcontext;

    public MerchantsPresenter(Context context) {
        this.mcontext = context;
        // Each presenter builds its own merchantsImpl.
        this.merchantsService = new merchantsImpl();
    }


    // 获取商家列表
    @SuppressLint("CheckResult")
    public void getMerchantsDate(int page, String keywords) {
        // page and keywords are passed to the service unchanged.
        merchantsService.getMerchantsDate(page, keywords)
                .compose(new YcLocalResponseTransformer<MerchantsBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getMerchantsDate", disposable);
                })
                .subscribe(
                        date -> mView.MerchantsDate(date), throwable -> {
                            mView.cancelRequest("getMerchantsDate");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    // 加载更多商家数据
    @SuppressLint("CheckResult")
    public void LoadMerchantsMore(int page, String keywords) {
        merchantsService.getMerchantsDate(page, keywords)
                .compose(new YcLocalResponseTransformer<MerchantsBean>())
                .doOnSubscribe(disposable -> {
                    // Both methods register under the same tag "getMerchantsDate", so the view
                    // cannot tell a first-page request from a load-more by tag. A failure in
                    // either one cancels that shared tag.
                    mView.setRequestTag("getMerchantsDate", disposable);
                })
                .subscribe(
                        date -> mView.LoadMoreDate(date), throwable -> {
                            mView.cancelRequest("getMerchantsDate");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

}
