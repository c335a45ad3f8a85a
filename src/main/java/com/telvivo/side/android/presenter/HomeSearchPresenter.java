/*
 * Runs the search screen's requests through HomeService: hot search terms and three kinds of
 * search results, namely feed items, consultants and merchants. Each result kind has a get method
 * for a first page and a Load method for later pages. Both send the same query and differ only in
 * tag and in the HomeSearchView callback that receives the data. Every request passes through
 * YcLocalResponseTransformer and gives its disposable to the view under a tag equal to its method
 * name. On failure it cancels that tag and toasts the error message.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.iview.HomeSearchView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.bean.ConsultantBean;
import com.telvivo.side.android.service.bean.HomeListBean;
import com.telvivo.side.android.service.bean.MerchantsBean;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;

public class HomeSearchPresenter extends BasePresenter<HomeSearchView> {

    /**
     * Typed as AppCompatActivity, though this class only uses it as the context for
     * ToastUtil.ToastMsg.
     */
    private AppCompatActivity mcontext;
    private HomeService homeService;

    /**
     * Each presenter creates its own homeImpl rather than sharing one.
     */
    public HomeSearchPresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.homeService = new homeImpl();
    }

    // 搜索热词
    @SuppressLint("CheckResult")
    public void getSearchHot(int page) {
        // page selects which page of hot terms to fetch, and the result goes to SearchHotDate.
        homeService.getSearchHot(page)
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getSearchHot", disposable);
                })
                .subscribe(
                        date -> mView.SearchHotDate(date), throwable -> {
                            mView.cancelRequest("getSearchHot");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    // 获取普通搜索结果
    @SuppressLint("CheckResult")
    public void getNormalSearchResult(int page, int urgent, String province, String city,String area,String title) {
        // Feed search takes the urgent flag, province, city and area, plus the title text. It is
        // the same shape as the home list request, with title in place of filter.
        homeService.getNormalSearchResult(page, urgent, province, city,area,title)
                .compose(new YcLocalResponseTransformer<HomeListBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getNormalSearchResult", disposable);
                })
                .subscribe(
                        date -> mView.SearchResultDate(date), throwable -> {
                            // On failure the view gets cancelRequest with the tag registered at
                            // subscription, then a toast.
                            mView.cancelRequest("getNormalSearchResult");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }


    @SuppressLint("CheckResult")
    public void LoadNormalSearchResult(int page, int urgent, String province, String city, String area, String title) {
        // Same query as getNormalSearchResult. The next page goes to LoadSearchResultDate, and the
        // two requests are registered under different tags.
        homeService.getNormalSearchResult(page, urgent, province, city, area, title)
                .compose(new YcLocalResponseTransformer<HomeListBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadNormalSearchResult", disposable);
                })
                .subscribe(
                        date -> mView.LoadSearchResultDate(date), throwable -> {
                            mView.cancelRequest("LoadNormalSearchResult");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void getConsultantSearchResult(int page, String province, String city, String area, String title) {
        // Consultant search has no urgent parameter; page, region and title are passed in that
        // order.
        homeService.getConsultantlSearchResult(page, province, city, area, title)
                .compose(new YcLocalResponseTransformer<ConsultantBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getConsultantSearchResult", disposable);
                })
                .subscribe(
                        date -> mView.ConsultantSearchResultDate(date), throwable -> {
                            mView.cancelRequest("getConsultantSearchResult");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void LoadConsultantSearchResult(int page, String province, String city, String area, String title) {
        // Later consultant pages go to ConsultantLoadSearchResultDate.
        homeService.getConsultantlSearchResult(page, province, city, area, title)
                .compose(new YcLocalResponseTransformer<ConsultantBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadConsultantSearchResult", disposable);
                })
                .subscribe(
                        date -> mView.ConsultantLoadSearchResultDate(date), throwable -> {
                            mView.cancelRequest("LoadConsultantSearchResult");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void getMerchantsSearchResult(int page, String city, String shopName) {
        // Merchant search sends only page, city and shop name.
        homeService.getMerchantsSearchResult(page, city, shopName)
                .compose(new YcLocalResponseTransformer<MerchantsBean>())
                .doOnSubscribe(disposable -> {
                    // The tag matches the method name; the Load variant below registers under
                    // LoadMerchantsSearchResult.
                    mView.setRequestTag("getMerchantsSearchResult", disposable);
                })
                .subscribe(
                        date -> mView.MerchantsSearchResultDate(date), throwable -> {
                            mView.cancelRequest("getMerchantsSearchResult");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    @SuppressLint("CheckResult")
    public void LoadMerchantsSearchResult(int page, String city, String shopName) {
        // Sends the same three values as getMerchantsSearchResult, but results go to
        // MerchantsLoadSearchResultDate.
        homeService.getMerchantsSearchResult(page, city, shopName)
                .compose(new YcLocalResponseTransformer<MerchantsBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("LoadMerchantsSearchResult", disposable);
                })
                .subscribe(
                        date -> mView.MerchantsLoadSearchResultDate(date), throwable -> {
                            mView.cancelRequest("LoadMerchantsSearchResult");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }


}
