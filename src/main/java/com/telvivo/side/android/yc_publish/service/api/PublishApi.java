/*
 * Declares the Retrofit endpoints for publishing, editing, listing and viewing items, adding and
 * cancelling collections, and reading or updating shop info. Each method returns an RxJava Single
 * that emits one retrofit2 Response, so the caller gets the HTTP status and the parsed body
 * together. InfoReq and MineShopInfoBean go out as request bodies, and every other argument
 * becomes a URL query parameter, even on the POST calls. Retrofit leaves a query parameter out
 * when its value is null, so a null provice or city omits that key from the list request URL.
 */
package com.telvivo.side.android.yc_publish.service.api;

import com.telvivo.side.android.yc_publish.service.bean.InfoReq;
import com.telvivo.side.android.yc_publish.service.bean.MineShopInfoBean;
import com.telvivo.side.android.yc_publish.service.response.YcCancelCollectResponse;
import com.telvivo.side.android.yc_publish.service.response.YcCollectResponse;
import com.telvivo.side.android.yc_publish.service.response.YcEditMineShopResponse;
import com.telvivo.side.android.yc_publish.service.response.YcMineShopInfoResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishDetailResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishListResponse;
import com.telvivo.side.android.yc_publish.service.response.YcPublishReturnResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PublishApi {

    /**
     * 发布求职招聘
     */
    @POST("infos/new/publish/info")
    Single<Response<YcPublishReturnResponse>> publishSubmit(@Body InfoReq bean);

    /**
     * 发布顾问
     */
    @POST("infos/new/publish/chef/info")
    Single<Response<YcPublishReturnResponse>> publishAdviserSubmit(@Body InfoReq bean);


    /**
     * 信息发布列表
     */
    @GET("info/search/page")
    Single<Response<YcPublishListResponse>> GetPublishList(@Query("current") int current, @Query("categoryId") int categoryId, @Query("provice") String provice, @Query("city") String city);


    /**
     * 信息发布详情
     */
    @POST("infos/new/publish/info/detail")
    Single<Response<YcPublishDetailResponse>> getPublishDetail(@Query("infoId") String infoId, @Query("categoryId") String categoryId);

    /**
     * 修改信息
     */
    @POST("infos/new/publish/info/update")
    Single<Response<YcPublishReturnResponse>> publishEditSubmit(@Body InfoReq bean);



    /**
     * 添加收藏
     */
    @POST("user/collect")
    Single<Response<YcCollectResponse>> addCollect(@Query("infoId") String infoId);

    /**
     * 取消收藏
     */
    @POST("user/collect/cancle")
    Single<Response<YcCancelCollectResponse>> CancelCollect(@Query("collectId") String collectId, @Query("type") int type);




    /**
     * 店铺信息获取
     */
    @POST("shop/shopinfo")
    Single<Response<YcMineShopInfoResponse>> getMineShopInfo();


    /**
     * 修改店铺信息
     */
    @POST("shop/updateshopinfo")
    Single<Response<YcEditMineShopResponse>> editMineShopInfo(@Body MineShopInfoBean bean);



}
