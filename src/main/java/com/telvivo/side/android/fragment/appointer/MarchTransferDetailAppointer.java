/*
 * Serves a detail fragment by issuing three independent Retrofit requests for item details, a
 * collect request and share information. Each method fills a map of string parameters that
 * includes the id and the token held by the AccountUtil singleton, then enqueues the call. Both
 * callbacks reset the progress and loading views before handing the parsed result, or an error
 * toast, to the fragment through view.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.MarchTransferDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarchTransferDetailAppointer extends BaseAppointer<MarchTransferDetailFragment> {

    public MarchTransferDetailAppointer(MarchTransferDetailFragment view) {
        super(view);
    }

    /**
     * Shows loading, then requests the item with the current map location's adress. The fragment's
     * respInfoVO receives the result, or null when the status is outside 2xx or the request fails.
     */
    public void app_info(int id) {
        view.visibleLoading();
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        // The "" + id concatenation turns the number into a string, for example 105 into "105".
        Map<String, String> map = Datas.paramsOf("id", "" + id, "adress", aMapLocationVO.adress, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(map).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respInfoVO(null);
                    return;
                }
                InfoVO mInfoVO = response.body().getResult();
                view.respInfoVO(mInfoVO);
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
     * The type value goes to the server and, after a 2xx reply, back to respCollect, so the
     * fragment learns which state it requested. Declaring it final lets the inner callback capture
     * it.
     */
    public void user_collect(int id, final int type) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("id", "" + id, "type", "" + type, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_collect(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respCollect(type);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Uses a fixed type of "1". Neither callback calls inVisibleAll. A failed request shows a
     * toast and leaves respShareInfo uncalled.
     */
    public void app_shareInfo(int id) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken(), "id", "" + id, "type", "1");
        ServiceUtil.createService(APIService.class).app_shareInfo(map).enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ShareInfoBean infoBean = response.body().getResult();
                view.respShareInfo(infoBean);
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
