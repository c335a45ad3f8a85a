/*
 * Retrofit declarations for the user center: profile read and single-field profile updates, WeChat
 * binding, collected articles and shops, shop detail pages, feedback and an app version check. The
 * three profile update methods post to the same path, and each sends only one query field, so
 * changing several fields takes several calls. Each method returns a Single over the raw Response.
 */
package com.telvivo.side.android.jd_user.service.api;

import com.telvivo.side.android.jd_user.service.bean.YcCancelCollectResponse;
import com.telvivo.side.android.jd_user.service.impl.YcUpdateUserResponse;
import com.telvivo.side.android.jd_user.service.response.YcBindWxResponse;
import com.telvivo.side.android.jd_user.service.response.YcCheckVersionResponse;
import com.telvivo.side.android.jd_user.service.response.YcCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopCollectListResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopCollectResponse;
import com.telvivo.side.android.jd_user.service.response.YcShopListResponse;
import com.telvivo.side.android.jd_user.service.response.YcUserCenterResponse;
import com.telvivo.side.android.jd_user.service.response.YcUserHelpResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserCenterApi {
    /**
     * 获取用户信息
     */
    @GET("user/info")
    Single<Response<YcUserCenterResponse>> getUserInfo();

    /**
     * 修改头像
     *
     * @param headImg
     */
    @POST("user/update/userinfo")
    Single<Response<YcUpdateUserResponse>> UpdateIcon(@Query("headImg") String headImg);

    /**
     * 修改昵称
     *
     * @param nickname
     */
    @POST("user/update/userinfo")
    Single<Response<YcUpdateUserResponse>> UpdateNickname(@Query("nickname") String nickname);

    /**
     * 绑定微信
     *
     * @param wxCode
     */
    @POST("bind/wx")
    Single<Response<YcBindWxResponse>> BindWx(@Query("wxCode") String wxCode);

    /**
     * 修改性别
     *
     * @param sex 性别
     */
    @POST("user/update/userinfo")
    Single<Response<YcUpdateUserResponse>> Updatesex(@Query("sex") int sex);

    /**
     * 获取我的收藏资讯
     *
     * @param current 当前页码
     * @param type    收藏类型
     */
    @GET("user/collect/page")
    Single<Response<YcCollectResponse>> GetMyCollect(@Query("current") int current, @Query("type") int type);

    /**
     * 取消收藏
     *
     * @param type
     * @param collectId
     */
    @POST("user/collect/cancle")
    Single<Response<YcCancelCollectResponse>> CancelCollect(@Query("collectId") String collectId, @Query("type") int type);

    /**
     * Paged GET narrowed by a shop id; both values go out as query parameters.
     */
    @GET("shop/info")
    Single<Response<YcShopListResponse>> getShopList(@Query("current") int current,@Query("shopId")String shopId);

    /**
     * Collects a shop by its id; the result type is distinct from the article collect calls above.
     */
    @POST("user/collect/shop")
    Single<Response<YcShopCollectResponse>> addCollect(@Query("shopId") String shopId);

    /**
     * Paged list of collected shops; only the page number is sent.
     */
    @GET("user/collect/shop/page")
    Single<Response<YcShopCollectListResponse>> getShopCollect(@Query("current") int current);

    /**
     * Feedback text is sent as a query parameter, so it is URL-encoded into the request line
     * rather than placed in a body.
     */
    @POST("infomsfeedback/add")
    Single<Response<YcUserHelpResponse>> userHelpSubmit(@Query("content") String content);

    /**
     * Sends an int type together with the version string as query parameters on a GET.
     */
    @GET("index/checkAppVersion")
    Single<Response<YcCheckVersionResponse>> checkVersion(@Query("type") int type, @Query("version") String version);
}
