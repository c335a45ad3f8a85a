/*
 * Sends the login request for LoginLoginFragment and hands the returned token bean to the view on
 * success. The password goes out Base64-encoded, and failures are reported only as toasts.
 */
package com.telvivo.side.android.fragment.appointer;

import android.util.Base64;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.LoginLoginFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.LoginTokenBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginLoginAppointer extends BaseAppointer<LoginLoginFragment> {

    public LoginLoginAppointer(LoginLoginFragment appView) {
        super(appView);
    }

    /**
     * The map holds just mobile and password; unlike the detail and list requests, no token is
     * sent.
     */
    public void requestLogin(final String username, String password) {
        view.showProgress();
        // DEFAULT flags append a newline to the encoded text; the registration and reset requests
        // encode their passwords the same way.
        Map<String, String> map = Datas.paramsOf("mobile", username, "password", Base64.encodeToString(password.getBytes(), Base64.DEFAULT));
        ServiceUtil.createService(APIService.class).app_login(map).enqueue(new Callback<ApiResponseBody<LoginTokenBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<LoginTokenBean>> call, Response<ApiResponseBody<LoginTokenBean>> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // getResult yields the LoginTokenBean; what to keep from it is left to
                // respLoginSuccess.
                view.respLoginSuccess(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ApiResponseBody<LoginTokenBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }
}
