/*
 * Handles the payment steps for PayMerchantFragment. app_calMoney asks the server for the amount
 * that matches a count. user_payInfo submits an order and returns its PayInfoVO together with the
 * chosen type. user_updatePayStatus reports an order, identified by osn, back to the server. Every
 * request carries the session token from AccountUtil, runs asynchronously through Retrofit's
 * enqueue, and clears the progress and loading indicators when it ends. The callbacks give no
 * order to these methods; the caller decides when each one runs.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PayMerchantFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.CallMoneyVO;
import com.telvivo.side.android.model.PayInfoVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付操作实现类
 */
public class PayMerchantAppointer extends BaseAppointer<PayMerchantFragment> {

    /**
     * Passes the fragment to BaseAppointer, where it becomes the view the callbacks use.
     */
    public PayMerchantAppointer(PayMerchantFragment view) {
        super(view);
    }

    /**
     * 获取金额数据
     */
	public void app_calMoney(int number) {
        // Only number and token are sent; for example, number 3 goes out as "3", and the server
        // returns the matching CallMoneyVO.
        Map<String, String> params = Datas.paramsOf(
                "number", number + "",
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).app_calMoney(params)
                .enqueue(new Callback<ApiResponseBody<CallMoneyVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<CallMoneyVO>> call, Response<ApiResponseBody<CallMoneyVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // The unwrapped result is passed on only for a 2xx reply; otherwise the
                        // HTTP reason phrase is toasted.
                        view.respCalMoney(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<CallMoneyVO>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * 确定支付
     */
    public void user_payInfo(int id, String publishTime, int days, final int type, float money){

        // Progress is shown before the order is sent, and both callbacks dismiss it.
        view.showProgress();

        // money is turned into text with Java's float formatting, so 9.5f is sent as "9.5" and 10f
        // as "10.0". publishTime is passed exactly as given.
        Map<String, String> params = Datas.paramsOf(
                "id", id + "",
                "publish_time", publishTime,
                "days", days + "",
                "type", type + "",
                "money",money + "",
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_payInfo(params)
                .enqueue(new Callback<ApiResponseBody<PayInfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<PayInfoVO>> call, Response<ApiResponseBody<PayInfoVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // type is captured by the callback and returned with the PayInfoVO,
                        // letting the fragment handle the reply according to the kind of payment
                        // it asked for.
                        view.respPayInfo(type, response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<PayInfoVO>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.showToast(t.getMessage());
                    }
                });
    }

    public void user_updatePayStatus(String osn) {

        // osn is sent as given along with the token.
        Map<String, String> params = Datas.paramsOf(
                "osn", osn,
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_updatePayStatus(params)
                .enqueue(new Callback<ApiResponseBody>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                        // On success nothing is passed back to the fragment; only the indicators
                        // are hidden. A non-2xx reply or a failure shows a toast.
                        view.dismissProgress();
                        view.inVisibleLoading();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                        }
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
