/*
 * Retrofit declarations for listing and search data: category lists, paged project lists, banners,
 * keyword searches over projects, consultants and shops, open cities, hot words, opening a city
 * and an update check. Each call returns a Single wrapping the whole Response, so an HTTP error
 * status reaches the subscriber as a value to inspect rather than as an error. Every argument,
 * even on POST and PUT, is sent as a URL query parameter, and no call declares a request body.
 */
package com.telvivo.side.android.service.services;

import com.telvivo.side.android.jd_user.service.response.YcCheckVersionResponse;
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

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface HomeService {
    @Headers("url_name:sale")
    @GET("project/fatherCategoryList")
    Single<Response<YcHomeSortResponse>> getHomeSort();

    @Headers("url_name:sale")
    @GET("project/findSubCategoryList")
    Single<Response<YcCategoryResponese>> getHomeCategory(@Query("fatherName") String fatherName);

    @Headers("url_name:sale")
    @GET("project/subCategoryList")
    Single<Response<YcHomeSortQueryResponse>> getSortQuery();

    /**
     * Paged by current and size; getMerchantsListDate declares the very same path and parameters.
     */
    @Headers("url_name:sale")
    @POST("project/list")
    Single<Response<YcHomeListResponese>> getListDate(@Query("current") int current, @Query("size") int size,
                                                      @Query("province") String province,
                                                      @Query("city") String city,
                                                      @Query("area") String area,
                                                      @Query("categoryId") String categoryId);

    /**
     * mainBannerList is also read by MineService.getMyBanner with the same type key, but into
     * YcMineBannerResponse.
     */
    @Headers("url_name:sale")
    @GET("mainBannerList")
    Single<Response<YcBannerResponse>> getHomeBanner(@Query("type") String type);

    /**
     * Same project/list path, but the province goes under the key provice, and a type value and
     * keywords take the place of size and categoryId.
     */
    @Headers("url_name:sale")
    @POST("project/list")
    Single<Response<YcHomeListResponese>> getNormalSearchResult(@Query("current") int current, @Query("type") int type,
                            @Query("provice") String provice, @Query("city") String city, @Query("area") String area,
                            @Query("keywords") String keywords);

    @Headers("url_name:sale")
    @POST("project/list")
    Single<Response<YcHomeListResponese>> getMerchantsListDate(@Query("current") int current, @Query("size") int size,
                                                     @Query("province") String province,
                                                     @Query("city") String city,
                                                     @Query("area") String area,
                                                     @Query("categoryId") String categoryId);

    /**
     * Shares consult/list with ConsultantService.GetConsultantList, adding province, city, area
     * and keywords to the page number.
     */
    @Headers("url_name:sale")
    @POST("consult/list")
    Single<Response<YcConsultantResponse>> getConsultantlSearchResult(@Query("current") int current,
                                                                    @Query("province") String province,
                                                                    @Query("city") String city,
                                                                    @Query("area") String area,
                                                                    @Query("keywords") String keywords);

    /**
     * Posts to shop/list, which MerchantsService.getMerchantsDate reads with a GET; here only city
     * and keywords narrow the page.
     */
    @Headers("url_name:sale")
    @POST("shop/list")
    Single<Response<YcMerchantsResponse>> getMerchantsSearchResult(@Query("current") int current,
                                                                 @Query("city") String city,
                                                                 @Query("keywords") String keywords);

    @Headers("url_name:sale")
    @GET("cityopenlist")
    Single<Response<YcCityDateResponse>> getOpenCityDate();

    /**
     * type is an int here, whereas getHomeBanner takes its type as a String.
     */
    @Headers("url_name:sale")
    @GET("hotWordList")
    Single<Response<YcSearchHotResponse>> getSearchHot(@Query("type") int type);

    /**
     * The only method in this interface without the url_name: sale header; the city name is its
     * sole argument.
     */
    @PUT("cityopen")
    Single<Response<YcCityOpenResponse>> cityOpen(@Query("cityName") String city);

    /**
     * The version goes out as an int, with platform as a separate string.
     */
    @Headers("url_name:sale")
    @GET("config/checkupdates")
    Single<Response<YcCheckVersionResponse>> checkVersion(@Query("version") int version,
                                                          @Query("platform") String platform);
}
