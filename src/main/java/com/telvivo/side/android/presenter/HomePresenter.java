/*
 * Backs the home screen's HomeView with five independent HomeService requests: banner and category
 * data for a type, the sort options of the feed, whether a named city is open, and a version check
 * for an app code and build version. Each one runs through YcLocalResponseTransformer and
 * registers its disposable with the view under a tag equal to the method name. It passes the
 * result to a single view callback, and on failure it cancels that tag and toasts the throwable's
 * message.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telvivo.side.android.iview.HomeView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.service.bean.CheckVersionBean;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;

public class HomePresenter extends BasePresenter<HomeView> {
    private HomeService homeService;
    /**
     * Only read as the toast context in the error handlers.
     */
    private Context mcontext;

    public HomePresenter(Context context) {
        this.mcontext = context;
        this.homeService = new homeImpl();
    }

    // 首页Banner数据
    @SuppressLint("CheckResult")
    public void getHomeBanner(String type) {
        // The diamond lets the transformer's type be inferred, unlike checkVersion, which spells
        // out CheckVersionBean.
        homeService.getHomeBanner(type)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getHomeBanner", disposable);
                })
                .subscribe(
                        date -> mView.BannerDate(date), throwable -> {
                            mView.cancelRequest("getHomeBanner");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    // 首页分类列表
    @SuppressLint("CheckResult")
    public void getHomeCategory(String type) {
        homeService.getHomeCategory(type)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getHomeCategory", disposable);
                })
                .subscribe(
                        date -> mView.CategoryDate(date), throwable -> {
                            mView.cancelRequest("getHomeCategory");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }


    // 首页信息流排序接口
    @SuppressLint("CheckResult")
    public void getSortQuery() {
        // Takes no arguments; the sort options go to HomeSortQueryDate.
        homeService.getSortQuery()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getSortQuery", disposable);
                })
                .subscribe(
                        date -> mView.HomeSortQueryDate(date), throwable -> {
                            mView.cancelRequest("getSortQuery");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void cityOpen(String city_nm) {
        // city_nm is passed to the service unchanged, and the view's cityOpen receives whatever
        // the service returns.
        homeService.cityOpen(city_nm)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("cityOpen", disposable);
                })
                .subscribe(
                        date -> mView.cityOpen(date), throwable -> {
                            mView.cancelRequest("cityOpen");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void checkVersion(int app, String builid_version) {
        // builid_version is sent as a String alongside the int app code.
        homeService.checkVersion(app, builid_version)
                .compose(new YcLocalResponseTransformer<CheckVersionBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("checkVersion", disposable);
                })
                .subscribe(
                        date -> mView.CheckVerSionDate(date),
                        throwable -> {
                            // The order is reversed here: the toast shows before the request is
                            // cancelled.
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                            mView.cancelRequest("checkVersion");
                        });
    }
}
