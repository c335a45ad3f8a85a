/*
 * Runs three requests for one info item on the detail screen, each keyed by the item id and the
 * login token. app_info loads the item together with the stored address and reports the InfoVO, or
 * null on any failure, to respInfoVO. user_collect sends an option type and, on success, hands the
 * same type back to respCollect. app_shareInfo fetches share content for respShareInfo. Each
 * callback clears the progress and loading indicators before acting. Only app_info and
 * user_collect also clear the other state views, and only app_info reports failure through its
 * result method rather than by a toast alone.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.FreeRiderDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeRiderDetailAppointer extends BaseAppointer<FreeRiderDetailFragment> {
    public FreeRiderDetailAppointer(FreeRiderDetailFragment view) {
        super(view);
    }


    public void app_info(int infoID ) {
            view.visibleLoading();
        // Expects AccountUtil to already hold a map location, since its adress field is read
        // directly.
        final AMapLocationVO mapLoction= AccountUtil.getInstance().getMapLocation();
        // The address is sent under the key "adress" as spelled, next to the id as a decimal
        // string.
        Map<String, String> params= Datas.paramsOf("id",""+infoID,"adress", mapLoction.adress,"token", AccountUtil.getInstance().getToken());
            Call<ApiResponseBody<InfoVO>> call = ServiceUtil.createService(APIService.class).app_info(params);
            call.enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.inVisibleAll();
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        // A failed load still calls respInfoVO, so the fragment handles success
                        // and failure through one method.
                        view.respInfoVO(null);
                        return;
                    }
                    ApiResponseBody<InfoVO> body = response.body();
                    InfoVO infoVO=body.getResult();
                    view.respInfoVO(infoVO);
                }

                @Override
                public void onFailure(Call<ApiResponseBody<InfoVO>> call, Throwable t) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.inVisibleAll();
                    view.respInfoVO(null);
                    view.showToast(t.getMessage());
                }
            });
        }

    /**
     * optionType is final so the callback can hand the same value back. The fragment learns which
     * operation succeeded without parsing the reply.
     */
    public void user_collect(int infoID,final int optionType ) {
        view.showProgress();
        Map<String, String> params= Datas.paramsOf("id",""+infoID,"type",""+optionType, "token", AccountUtil.getInstance().getToken());
        Call<ApiResponseBody> call = ServiceUtil.createService(APIService.class).user_collect(params);
        call.enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // Success is judged by HTTP status alone; the reply body is not read.
                view.respCollect(optionType);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // A failed collect call only shows a toast, and respCollect is not called.
                view.showToast(t.getMessage());
            }
        });
    }


    /**
     * 分享
     * @param infoID
     */
    public void app_shareInfo(int infoID) {
            // Progress is shown instead of the full loading view, since the detail screen is
            // already displayed.
            view.showProgress();

            // The type parameter is fixed at "1" for every share request made here.
            Map<String, String> params= Datas.paramsOf("token", AccountUtil.getInstance().getToken(),"id",""+infoID,"type","1");
            Call<ApiResponseBody<ShareInfoBean>> call = ServiceUtil.createService(APIService.class).app_shareInfo(params);
            call.enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        return;
                    }
                    ApiResponseBody<ShareInfoBean> body = response.body();
                    ShareInfoBean shareInfoBean=body.getResult();
                    // The share bean is passed as received, null included.
                    view.respShareInfo(shareInfoBean);

                }

                @Override
                public void onFailure(Call<ApiResponseBody<ShareInfoBean>> call, Throwable t) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.showToast(t.getMessage());
                }
            });
        }

}
