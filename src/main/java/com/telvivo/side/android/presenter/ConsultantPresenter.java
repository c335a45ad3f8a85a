/*
 * Fetches consultant data for ConsultantView through ConsultantService: a page of consultants,
 * either as a first list or as a further page, and a banner for a given type. Each request passes
 * through YcLocalResponseTransformer and gives its disposable to the view under a tag named after
 * the method. It delivers the result to one view callback, and on failure it cancels that tag and
 * toasts the error message through mcontext.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telvivo.side.android.iview.ConsultantView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.bean.ConsultantBean;
import com.telvivo.side.android.service.impl.consultantImpl;
import com.telvivo.side.android.service.services.ConsultantService;

public class ConsultantPresenter extends BasePresenter<ConsultantView> {

    private ConsultantService consultantService;
    /**
     * Used only as the context for error toasts.
     */
    private Context mcontext;

    public ConsultantPresenter(Context context) {
        this.mcontext = context;
        this.consultantService = new consultantImpl();
    }

    /**
     * The lint check flags the Disposable returned by subscribe when it is ignored; here the
     * disposable reaches the view through doOnSubscribe instead.
     */
    @SuppressLint("CheckResult")
    public void GetConsultantList(int page) {
        consultantService.GetConsultantList(page)
                .compose(new YcLocalResponseTransformer<ConsultantBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("GetConsultantList", disposable);
                })
                .subscribe(
                        date -> mView.ConsultantListDate(date), throwable -> {
                            mView.cancelRequest("GetConsultantList");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void LoadConsultantList(int page) {
        // Same request as GetConsultantList. Only the tag and the callback differ, with
        // LoadConsultantListDate receiving a later page.
        consultantService.GetConsultantList(page)
                .compose(new YcLocalResponseTransformer<ConsultantBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadConsultantList", disposable);
                })
                .subscribe(
                        date -> mView.LoadConsultantListDate(date), throwable -> {
                            mView.cancelRequest("LoadConsultantList");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void GetConsultantBanner(String type) {
        // The transformer's type argument is left to inference from the service's result type.
        consultantService.GetConsultantBanner(type)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("GetConsultantBanner", disposable);
                })
                .subscribe(
                        date -> mView.ConsultantBannerDate(date), throwable -> {
                            mView.cancelRequest("GetConsultantBanner");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

}
