/*
 * Requests the app's base info with a fixed type parameter of "1" and delivers the result to
 * AboutUsFragment.respBaseInfo, showing the loading view while the call runs. Both callbacks clear
 * the progress and loading indicators first, and report errors as a toast.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.AboutUsFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.BaseInfoVO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsAppointer extends BaseAppointer<AboutUsFragment> {
    public AboutUsAppointer(AboutUsFragment view) {
        super(view);
    }


    public void app_getBaseInfo() {
            view.visibleLoading();
            Map<String, String> params= Datas.paramsOf("type","1");
            Call<ApiResponseBody<BaseInfoVO>> call = ServiceUtil.createService(APIService.class).app_getBaseInfo(params);
            call.enqueue(new Callback<ApiResponseBody<BaseInfoVO>>() {

                @Override
                public void onResponse(Call<ApiResponseBody<BaseInfoVO>> call, Response<ApiResponseBody<BaseInfoVO>> response) {
                    // The indicators are cleared in both callbacks, so the screen does not stay in
                    // its loading state after a reply or a failure.
                    view.dismissProgress();
                    view.inVisibleLoading();
                    // A non-2xx status shows the HTTP status message and skips respBaseInfo.
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        return;
                    }
                    ApiResponseBody<BaseInfoVO> body = response.body();
                    // The result is passed on as received, null included, and nothing in the body
                    // is checked.
                    view.respBaseInfo(body.getResult());
                }

                @Override
                public void onFailure(Call<ApiResponseBody<BaseInfoVO>> call, Throwable t) {
                    view.dismissProgress();
                    view.inVisibleLoading();

                    view.showToast(t.getMessage());
                }
            });
        }

}
