/*
 * Logs the user out for the settings fragment. user_logout clears the push-token-updated flag in
 * AccountUtil, then posts the device ID and session token to the logout endpoint, and the fragment
 * learns of success through respLogoutSuccess. A second private path first asks the server to
 * blank the device's push token. Only after that succeeds does it run the same flag reset and
 * logout request.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiException;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.base.lib.utils.DeviceUtil;
import com.telvivo.side.android.fragment.SettingFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingAppointer extends BaseAppointer<SettingFragment> {

    public SettingAppointer(SettingFragment view) {
        super(view);
    }


    /**
     * The flag is reset before the request is sent, so it stays false even if the logout call then
     * fails.
     */
    public void user_logout() {
        AccountUtil.getInstance().setPushTokenHasUpdate(false);
        loginOut();
    }

    private void loginOut() {
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "dev_id", DeviceUtil.getDeviceID(view.getContext())
                , "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_app_logout(params).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                // Only the progress dialog is dismissed here. An HTTP error shows the reason
                // phrase and never reaches respLogoutSuccess.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respLogoutSuccess();
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                // The toast comes before the error-code check, so the 10003 case shows the error
                // message as well as reporting success.
                view.showToast(t.getMessage());
                // An ApiException with error code 10003 is still reported to the view as a
                // completed logout.
                if (t instanceof ApiException && ((ApiException) t).getErrorCode()==10003){
                    view.respLogoutSuccess();
                }
            }
        });
    }

    /**
     * Returns at once when no token is stored. The send_token value "empty" and type "2" go with
     * the device ID. If the server answers 2xx the logout follows; a failure is dropped silently
     * and no logout is attempted.
     */
    private void sedDevTokenEmpty() {
        String token = AccountUtil.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, String> params = Datas.paramsOf(
                "token", token
                , "type", "2"
                , "dev_id", DeviceUtil.getDeviceID(view.getContext())
                , "send_token", "empty"
        );
        ServiceUtil.createService(APIService.class).user_up_umeng(params).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                AccountUtil.getInstance().setPushTokenHasUpdate(false);
                loginOut();
            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponseBody> call, Throwable t) {

            }
        });
    }

}
