/*
 * Implements HomeService as a thin pass-through. Each method builds a HomeApi proxy from
 * RetrofitFactory's shared instance and returns that proxy's Single with the same arguments. No
 * method caches the proxy, transforms a result or adds error handling, so paging, filtering and
 * response checks all belong to the caller. Because each Single is cold, the HTTP request is sent
 * only once a subscriber attaches.
 */
package com.telvivo.side.android.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.response.YcCheckVersionResponse;
import com.telvivo.side.android.service.api.HomeApi;
import com.telvivo.side.android.service.response.YcBannerResponse;
import com.telvivo.side.android.service.response.YcCategoryResponese;
import com.telvivo.side.android.service.response.YcCityDateResponse;
import com.telvivo.side.android.service.response.YcCityOpenResponse;
import com.telvivo.side.android.service.response.YcConsultantResponse;
import com.telvivo.side.android.service.response.YcHomeListResponese;
import com.telvivo.side.android.service.response.YcHomeSortQueryResponse;
import com.telvivo.side.android.service.response.YcHomeSortResponse;
import com.telvivo.side.android.service.response.YcMerchantsResponse;
import com.telvivo.side.android.service.response.YcSearchHotResponse;
import com.telvivo.side.android.service.services.HomeService;

import io.reactivex.Single;

import retrofit2.Response;

public class homeImpl implements HomeService {

    @Override
    public Single<Response<YcBannerResponse>> getHomeBanner(String bannerType) {
        // The proxy is rebuilt on each call, and every method below repeats this pattern, so any
        // change to how HomeApi is obtained must be made in each method.
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getHomeBanner(bannerType);
    }

    @Override
    public Single<Response<YcCategoryResponese>> getHomeCategory(String type) {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getHomeCategory(type);
    }

    /**
     * Arguments go to HomeApi unchanged and in the same order.
     */
    @Override
    public Single<Response<YcHomeListResponese>> getListDate(int current, int urgent,String provice,String city,String area,String fileterConditonJson) {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getListDate(current, urgent,provice,city,area,fileterConditonJson);
    }

    /**
     * Takes the same parameters as getListDate but sends them to the merchants endpoint method,
     * and returns the same list response type.
     */
    @Override
    public Single<Response<YcHomeListResponese>> getMerchantsListDate(int current, int urgent,String provice,String city,String area,String fileterConditonJson) {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getMerchantsListDate(current, urgent,provice,city,area,fileterConditonJson);
    }


    /**
     * The service name and the API name differ here: getHomeSort maps to HomeApi.getSortList.
     */
    @Override
    public Single<Response<YcHomeSortResponse>> getHomeSort() {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getSortList();
    }

    @Override
    public Single<Response<YcHomeSortQueryResponse>> getSortQuery() {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getSortQuery();
    }

    /**
     * type is sent as an int, unlike the string type arguments of the banner and category calls.
     */
    @Override
    public Single<Response<YcSearchHotResponse>> getSearchHot(int type) {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getSearchHot(type);
    }

    /**
     * Takes the search text as title in the sixth position, where getListDate takes the filter
     * JSON; both return YcHomeListResponese.
     */
    @Override
    public Single<Response<YcHomeListResponese>> getNormalSearchResult(int current, int urgent, String provice, String city, String area, String title) {
        HomeApi homeApi= RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getNormalSearchResult(current, urgent,provice,city,area,title);
    }

    /**
     * No urgent argument is sent, unlike the normal search above.
     */
    @Override
    public Single<Response<YcConsultantResponse>> getConsultantlSearchResult(int current, String provice, String city, String area, String title) {
        HomeApi homeApi=RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getConsultantlSearchResult(current,provice,city,area,title);
    }

    /**
     * Merchant search sends only the page, the city and the shop name, and it returns a different
     * result type from the list searches.
     */
    @Override
    public Single<Response<YcMerchantsResponse>> getMerchantsSearchResult(int current, String city, String shopName) {
        HomeApi homeApi=RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getMerchantsSearchResult(current,city,shopName);
    }

    @Override
    public Single<Response<YcCityDateResponse>> getOpenCityDate() {
        HomeApi homeApi=RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.getOpenCityDate();
    }

    /**
     * Passes the city name exactly as given; the reply carries a boolean inside
     * YcCityOpenResponse.
     */
    @Override
    public Single<Response<YcCityOpenResponse>> cityOpen(String cityName) {
        HomeApi homeApi=RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.cityOpen(cityName);
    }

    /**
     * The version is an int and the type is a string, and both are forwarded unchanged; the
     * response type comes from the user module.
     */
    @Override
    public Single<Response<YcCheckVersionResponse>> checkVersion(int version, String type) {
        HomeApi homeApi=RetrofitFactory.getInstance().create(HomeApi.class);
        return homeApi.checkVersion(version,type);
    }
}
