/*
 * Declares the sign-in calls: getRegisterCode, SmsLogin, wxLogin, phone binding and city binding.
 * SmsLogin, wxLogin and BindCityCode all return YcLoginResponse, so each yields a Token through
 * getResult, while bindPhoneSmsLogin yields a BindBean instead.
 */
package com.telvivo.side.android.jd_user.service.services;

import com.telvivo.side.android.jd_user.service.response.YcBindCityCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcBindPhoneResponse;
import com.telvivo.side.android.jd_user.service.response.YcCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcLoginResponse;

import io.reactivex.Single;

import retrofit2.Response;

public interface LoginRegistService {
    Single<Response<YcCodeResponse>> getRegisterCode(String mobile);
    Single<Response<YcLoginResponse>> SmsLogin(String mobile, String code, String deviceId, String openid, String linkman);
    Single<Response<YcLoginResponse>> wxLogin(String openId, String headImg, String wxName);
    Single<Response<YcBindPhoneResponse>> bindPhoneSmsLogin(String mobile, String code, String openId);
    /**
     * Takes no arguments and returns only a Boolean payload, unlike BindCityCode, which returns a
     * Token.
     */
    Single<Response<YcBindCityCodeResponse>> BindCity();
    Single<Response<YcLoginResponse>> BindCityCode(String cityId, String cityName);
    /**
     * Returns a String payload through YcCodeResponse, the same type as getRegisterCode.
     */
    Single<Response<YcCodeResponse>> bindWxCode(String code);

}
