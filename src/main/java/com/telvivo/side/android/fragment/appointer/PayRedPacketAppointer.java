/*
 * Handles the red packet payment flow for PayRedPacketFragment. It can fetch the amount for a
 * count, submit an order and get back its PayInfoVO, and report the order's osn to update its
 * status. Each method builds a string parameter map that includes the session token from
 * AccountUtil and enqueues an APIService call asynchronously. The callbacks hide the progress and
 * loading indicators, then toast any error or hand the unwrapped result to the fragment. The
 * methods share no state besides the fragment held by BaseAppointer.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PayRedPacketFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.CallMoneyVO;
import com.telvivo.side.android.model.PayInfoVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 红包界面 发红包操作实现类
 */
public class PayRedPacketAppointer extends BaseAppointer<PayRedPacketFragment> {

    /**
     * Stores the fragment in BaseAppointer as the view that each callback reports to.
     */
    public PayRedPacketAppointer(PayRedPacketFragment view) {
        super(view);
    }

    /**
     * 获取金额数据
     */
	public void app_calMoney(int number) {
        // No progress is shown for this request, but both callbacks still dismiss it. number goes
        // out as text, so 5 becomes "5".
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
                        // CallMoneyVO reaches the fragment only after a 2xx reply; any other
                        // status shows the reason phrase instead.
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

        // The spinner appears before the request is built and is dismissed in both callbacks.
        view.showProgress();

        // Numbers become strings by appending empty text, so days 7 is sent as "7" and money 12.5f
        // as "12.5". publishTime is forwarded unchanged.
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
                        // The type the caller chose is captured and sent back together with the
                        // order data.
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

        // Sends the order number osn as given, with the token.
        Map<String, String> params = Datas.paramsOf(
                "osn", osn,
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_updatePayStatus(params)
                .enqueue(new Callback<ApiResponseBody>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                        // A successful reply has no resp method to call, so only the indicators
                        // change. Errors are shown as toasts.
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
