/*
 * Drives the password-reset flow for LoginForgetPwdFragment: request an SMS code, check it, then
 * submit a new password. Each step enqueues a Retrofit call with a string map and shows the
 * progress dialog while it runs. On failure it toasts either the HTTP status message or the
 * throwable's message. Only app_checkSendCode checks its inputs locally; the other two send
 * whatever they are given.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;
import android.util.Base64;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.LoginForgetPwdFragment;
import com.telvivo.side.android.http.APIService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类 介 绍：发送短信验证码
 */
public class LoginForgetPwdAppointer extends BaseAppointer<LoginForgetPwdFragment> {

    public LoginForgetPwdAppointer(LoginForgetPwdFragment appView) {
        super(appView);
    }

    /**
     * Requests an SMS code for the reset flow; type "1" sets it apart from the registration
     * request, which calls the same endpoint with "0". On success the fragment is told to show the
     * verification step.
     */
    public void sendVerification(final String phone) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "methodName", "app_sendMobile",
                "phone", phone,
                "type", "1");
        ServiceUtil.createService(APIService.class).app_sendMobile(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.showVerification();
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }


    //验证手机接口
    public void app_checkSendCode(String phone, String code) {
        // Both checks run before showProgress, so rejected input never leaves a progress dialog
        // open; TextUtils.isEmpty treats null as empty too.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast("验证码不能为空");
            return;
        }
        view.showProgress();
        // This endpoint takes the keys mobile and mobile_verify, while the reset request below
        // names the code verificationCode.
        Map<String, String> map = Datas.paramsOf(
                "mobile", phone,
                "mobile_verify", code);
        ServiceUtil.createService(APIService.class).app_checkSendCode(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.checkSendCode();
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Submits the new password with the code. The password is sent Base64-encoded from its
     * default-charset bytes, while the plain text goes back to respUpdatePwdSuccess together with
     * the account.
     */
    public void requestForgetPwd(final String account, final String vertification, final String registerPwd) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("verificationCode", vertification, "mobile", account,
                "password", Base64.encodeToString(registerPwd.getBytes(), Base64.DEFAULT));
        ServiceUtil.createService(APIService.class).app_findPassword(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // The server's message from the response body is toasted before the fragment is
                // told the reset succeeded.
                view.showToast(response.body().getMessage());
                view.respUpdatePwdSuccess(account, registerPwd);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }
}
