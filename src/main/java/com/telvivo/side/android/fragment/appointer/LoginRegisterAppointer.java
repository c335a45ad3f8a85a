/*
 * Runs the sign-up flow for LoginRegisterFragment: ask the server to text a verification code,
 * then register the phone number with that code and a password. Both calls go through Retrofit
 * asynchronously, with the progress dialog shown while they run. A successful registration hands
 * the account, the plain password and the returned token to the view. One API error code on
 * registration closes the whole activity instead of leaving the form open.
 */
package com.telvivo.side.android.fragment.appointer;

import android.util.Base64;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiException;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.LoginRegisterFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.LoginTokenBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRegisterAppointer extends BaseAppointer<LoginRegisterFragment> {

    public LoginRegisterAppointer(LoginRegisterFragment appView) {
        super(appView);
    }

    /**
     * Uses the same endpoint as the reset flow's code request, but with type "0".
     */
    public void sendVerification(final String phone) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "methodName", "app_sendMobile",
                "phone", phone,
                "type", "0");
        ServiceUtil.createService(APIService.class).app_sendMobile(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respVerification();
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * The password is Base64-encoded for the request, but respRegisterPhoneSuccess receives
     * registerPwd itself, not the encoded form.
     */
    public void requestRegister(final String account, String vertification, final String registerPwd) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "mobile_verify", vertification,
                "mobile", account,
                "password", Base64.encodeToString(registerPwd.getBytes(), Base64.DEFAULT));
        ServiceUtil.createService(APIService.class).app_register(map).enqueue(new Callback<ApiResponseBody<LoginTokenBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<LoginTokenBean>> call, Response<ApiResponseBody<LoginTokenBean>> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.showToast(response.body().getMessage());
                // getResult().token is read directly, so a successful response must carry a
                // LoginTokenBean.
                view.respRegisterPhoneSuccess(account, registerPwd,response.body().getResult().token);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<LoginTokenBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
                // ApiException carries an error code; any other throwable only produces the toast
                // above.
                if(t instanceof ApiException){
                    // Only code 10002 closes the activity; the toast was shown first and stays on
                    // screen after the activity finishes.
                    if(((ApiException) t).getErrorCode() == 10002 ){
                        view.getActivity().finish();// 直接退出登录界面
                    }
                }
            }
        });
    }
}
