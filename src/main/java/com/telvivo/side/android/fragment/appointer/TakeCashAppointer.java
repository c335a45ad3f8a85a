/*
 * Backs the cash-withdrawal fragment with two requests: loading the user's account summary and
 * submitting a withdrawal. The summary load shows the loading view and, on any failure, switches
 * the fragment to its no-data state. The withdrawal shows a progress dialog and reports success
 * through respInsertCashLog. Both requests send the stored session token.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.TakeCashFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakeCashAppointer extends BaseAppointer<TakeCashFragment> {

    public TakeCashAppointer(TakeCashFragment view) {
        super(view);
    }


    /**
     * Both callbacks call inVisibleAll before deciding what to show, so the no-data view set on
     * failure is not cleared straight away.
     */
    public void user_myCenter() {
        view.visibleLoading();
        Map<String, String> params = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_myCenter(params).enqueue(new Callback<ApiResponseBody<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<UserInfoBean>> call, Response<ApiResponseBody<UserInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.visibleNoData();
                    return;
                }
                // The result is passed on without a null check, so the fragment receives whatever
                // the body's result holds.
                UserInfoBean bean = response.body().getResult();
                view.respUserInfoBean(bean);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<UserInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleAll();
                view.visibleNoData();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * addrId and money are forwarded exactly as given, with no parsing or range check here, so an
     * empty or malformed amount reaches the server unchanged.
     */
    public void user_applyCash(String addrId, String money) {
        view.showProgress();
        Map<String ,String > params = Datas.paramsOf(
                "addrId",addrId
                ,"money" ,money
                ,"token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_applyCash(params).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                // Unlike the summary load, this path does not call inVisibleAll. A failure
                // produces only a toast, with no callback to the fragment.
                if (!response.isSuccessful()){
                    view.showToast(response.message());
                    return;
                }
                view.respInsertCashLog();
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
