/*
 * Implements the login and registration service. On each call it creates a LoginRegistApi proxy
 * from the RetrofitFactory singleton and forwards the arguments in the same order. It adds no
 * validation, retry or threading; those belong to whoever subscribes to the returned Single.
 */
package com.telvivo.side.android.jd_user.service.impl;

import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_user.service.api.LoginRegistApi;
import com.telvivo.side.android.jd_user.service.response.YcBindCityCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcBindPhoneResponse;
import com.telvivo.side.android.jd_user.service.response.YcCodeResponse;
import com.telvivo.side.android.jd_user.service.response.YcLoginResponse;
import com.telvivo.side.android.jd_user.service.services.LoginRegistService;

import io.reactivex.Single;

import retrofit2.Response;

public class LoginRegistImpl implements LoginRegistService {

    @Override
    public Single<Response<YcLoginResponse>> SmsLogin(String grantType, String tenantId, String phone, String smsCode, String smsId) {
        // All five strings go through unchanged; grantType and tenantId come from the caller, not
        // from this class.
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).SmsLogin(grantType, tenantId, phone, smsCode, smsId);
    }

    @Override
    public Single<Response<YcLoginResponse>> wxLogin(String grantType, String tenantId, String wxCode) {
        // WeChat login forwards the code received by the caller, along with the grant type and
        // tenant id.
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).wxLogin(grantType, tenantId, wxCode);
    }

    @Override
    public Single<Response<YcBindPhoneResponse>> bindPhoneSmsLogin(String phone, String smsCode, String smsId) {
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).bindPhoneSmsLogin(phone, smsCode, smsId);
    }

    @Override
    public Single<Response<YcCodeResponse>> getRegisterCode(String phone) {
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).getRegisterCode(phone);
    }

    @Override
    public Single<Response<YcCodeResponse>> bindWxCode(String phone) {
        // The service method is bindWxCode while the interface method is BindWxCode; only this
        // mapping connects them.
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).BindWxCode(phone);
    }

    @Override
    public Single<Response<YcBindCityCodeResponse>> BindCity() {
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).BindCity();
    }

    @Override
    public Single<Response<YcLoginResponse>> BindCityCode(String cityCode,String inviterCode) {
        // City code and inviter code are forwarded together; the response is typed like a login
        // response.
        return RetrofitFactory.getInstance().create(LoginRegistApi.class).BindCityCode(cityCode,inviterCode);
    }

}
