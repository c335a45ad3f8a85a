/*
 * Retrofit declarations for phone-code login, WeChat login, binding a phone after WeChat login,
 * sending SMS codes, and checking or binding a city code. Every endpoint is a POST whose arguments
 * travel as query parameters rather than a body. Each call yields a Single over the full Response,
 * so callers can inspect the HTTP status as well as the parsed body.
 */
package com.telvivo.side.android.jd_user.service.api;

import com.telvivo.side.android.jd_user.service.response.YcBindCityCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcBindPhoneResponse;
import com.telvivo.side.android.jd_user.service.response.YcCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcLoginResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginRegistApi {
    /**
     * 手机号验证码登录
     */
    @POST("auth/phone/code")
    Single<Response<YcLoginResponse>> SmsLogin(@Query("grantType") String grantType, @Query("tenantId") String tenantId, @Query("phone") String phone, @Query("smsCode") String smsCode, @Query("smsId") String smsId);

    /**
     * 微信登录
     * @param wxCode
     */
    @POST("auth/wx/app")
    Single<Response<YcLoginResponse>> wxLogin(@Query("grantType") String grantType, @Query("tenantId") String tenantId, @Query("wxCode") String wxCode);
    /**
     * 微信登录绑定手机号验证
     */
    @POST("bind/phone")
    Single<Response<YcBindPhoneResponse>> bindPhoneSmsLogin(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("smsId") String smsId);

    /**
     * 发送短信验证码
     */
    @POST("system/code/register")
    Single<Response<YcCodeResponse>> getRegisterCode(@Query("phone") String phone);

    /**
     * 绑定微信时发送手机验证码
     */
    @POST("system/code/bindwx")
    Single<Response<YcCodeResponse>> BindWxCode(@Query("phone") String phone);

    /**
     * Query form of the city-code binding, sent with no parameters; its result type differs from
     * the binding call below.
     */
    @POST("bind/is/bindcitycode")
    Single<Response<YcBindCityCodeResponse>> BindCity();
    /**
     * Sends the city code and inviter code together in one POST, and answers with the same
     * response type as the login calls.
     */
    @POST("bind/bindcitycode")
    Single<Response<YcLoginResponse>> BindCityCode(@Query("cityCode") String cityCode,@Query("inviterCode") String inviterCode);
}
