/*
 * Sends a bank card binding request with the bank name, card number, holder name and the current
 * login token, showing a progress indicator meanwhile. Success is judged only by the HTTP status:
 * a 2xx reply calls the fragment's user_bindBank, and anything else shows a toast.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.BankcardAddFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankcardAddAppointer extends BaseAppointer<BankcardAddFragment> {
    public BankcardAddAppointer(BankcardAddFragment view) {
        super(view);
    }
    public void user_bindBank(String bankName,String bankNo,String compellation) {
            view.showProgress();
            // Keys and values alternate in the argument list. Concatenating bankNo with an empty
            // string turns a null number into the text "null".
            Map<String, String> params= Datas.paramsOf("bankname",bankName,"bankNo",""+bankNo,"username",compellation,"token", AccountUtil.getInstance().getToken());
            Call<ApiResponseBody> call = ServiceUtil.createService(APIService.class).user_bindBank(params);
            call.enqueue(new Callback<ApiResponseBody>() {
                @Override
                public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        return;
                    }
                    // The response body is not read; a 2xx status alone counts as a successful
                    // binding.
                    view.user_bindBank();
                }

                @Override
                public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                    view.dismissProgress();
                    view.inVisibleLoading();

                    view.showToast(t.getMessage());
                }
            });
        }

}
