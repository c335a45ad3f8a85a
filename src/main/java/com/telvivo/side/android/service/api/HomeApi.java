/*
 * Retrofit declarations for the home, search, city and version endpoints; each relative path is
 * resolved against the base URL of the Retrofit instance that builds this interface. Most calls
 * return a Single of the full retrofit2 Response, so callers get the status code and body
 * together, while userCheckStatus and CheckConsultantStatus return an Observable instead. Query
 * names come from the annotations, not from the Java parameter names: checkVersion sends
 * versionCode as version.
 */
package com.telvivo.side.android.service.api;

import com.telvivo.side.android.jd_user.service.response.YcCheckVersionResponse;
import com.telvivo.side.android.service.bean.ConsultantCheckBean;
import com.telvivo.side.android.service.bean.UserCheckBean;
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

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {

    /*
    *@Deaction: 城市C查询
    */
    @GET("index/tenant/list")
    Single<Response<YcCityDateResponse>> getOpenCityDate();

    //获取普通信息列表
    @GET("index/index/page")
    Single<Response<YcHomeListResponese>> getListDate(@Query("current") int current,
                                                              @Query("urgent") int urgent,
                                                              @Query("provice") String provice,
                                                              @Query("city") String city,
                                                              @Query("area") String area,
                                                              @Query("fileterConditonJson") String fileterConditonJson);

    //获取帮卖信息列表
    @GET("index/index/shop/page")
    Single<Response<YcHomeListResponese>> getMerchantsListDate(@Query("current") int current,
                                                               @Query("urgent") int urgent,
                                                               @Query("provice") String provice,
                                                               @Query("city") String city,
                                                               @Query("area") String area,
                                                               @Query("fileterConditonJson") String fileterConditonJson);

    /**
     * Takes no parameters, so every call sends the same request with no tenant or city, unlike the
     * banner and category calls below, which pass tenantId.
     */
    @GET("infos/cate/publish")
    Single<Response<YcHomeSortResponse>> getSortList();

    /*
    * @Deaction: banner
    * */
    @GET("index/banner")
    Single<Response<YcBannerResponse>> getHomeBanner(@Query("tenantId") String tenantId);

    /*
    * @Deaction: 首页分类
    * */
    @GET("index/category")
    Single<Response<YcCategoryResponese>> getHomeCategory(@Query("tenantId") String tenantId);

    /**
     * Uses the same shop/shopList path as MerchantsApi.getMerchantsDate and differs from it only
     * by the added shopName query; a null shopName is dropped, which makes the request identical
     * to that plain listing.
     */
    @GET("shop/shopList")
    Single<Response<YcMerchantsResponse>> getMerchantsSearchResult(@Query("current") int current,
                                                                   @Query("city") String city,
                                                                   @Query("shopName") String shopName);

    //热门搜索
    @GET("infomshotkey/list")
    Single<Response<YcSearchHotResponse>> getSearchHot(@Query("type") int type);
    //普通信息查询
    @GET("info/search/page")
    Single<Response<YcHomeListResponese>> getNormalSearchResult(@Query("current") int current,
                                                              @Query("urgent") int urgent,
                                                              @Query("provice") String provice,
                                                              @Query("city") String city,
                                                              @Query("area") String area,
                                                              @Query("title") String title);

    //帮卖信息查询
    @GET("info/search/chef/page")
    Single<Response<YcConsultantResponse>> getConsultantlSearchResult(@Query("current") int current,
                                                                      @Query("provice") String provice,
                                                                      @Query("city") String city,
                                                                      @Query("area") String area,
                                                                      @Query("title") String title);

    //检测检查顾问身份
    @GET("user/info")
    Observable<Response<UserCheckBean>> userCheckStatus();

    //检测房源地区和账号实名状态
    @POST("real/info/iscounselor")
    Observable<Response<ConsultantCheckBean>> CheckConsultantStatus();

    //版本更新接口
    @GET("index/checkAppVersion")
    Single<Response<YcCheckVersionResponse>> checkVersion(@Query("type") int type, @Query("version") String versionCode);

    //检查城市待开放直接判断登陆
    @GET("index/tenant/get")
    Single<Response<YcCityOpenResponse>> cityOpen(@Query("cityCode") String cityCode);

    //查询排序接口
    @GET("info/search/getqueryconditon")
    Single<Response<YcHomeSortQueryResponse>> getSortQuery();
}
