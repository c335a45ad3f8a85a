/*
 * Loads the signed-in user's center data for the wallet screen with one asynchronous user_myCenter
 * request that sends only the stored token, and hands the resulting UserInfoBean to
 * MineWalletFragment through respUserInfoBean.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.MineWalletFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineWalletAppointer extends BaseAppointer<MineWalletFragment> {
    public MineWalletAppointer(MineWalletFragment view) {
        super(view);
    }

    /**
     * No progress is shown here, though each outcome dismisses it. An HTTP status outside 200 to
     * 299 or a thrown failure only produces a toast, so respUserInfoBean runs only for a
     * successful response.
     */
    public void user_myCenter(){
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken());
        Call<ApiResponseBody<UserInfoBean>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).user_myCenter(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<UserInfoBean>> call, Response<ApiResponseBody<UserInfoBean>> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                UserInfoBean result = response.body().getResult();
                view.respUserInfoBean(result);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<UserInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }
}
