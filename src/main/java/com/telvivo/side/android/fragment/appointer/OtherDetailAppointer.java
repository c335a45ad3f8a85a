/*
 * Drives a detail screen for one item through OtherDetailFragment. It loads the item, toggles its
 * collected state and fetches share data. Each method builds a string parameter map that includes
 * the session token from AccountUtil and enqueues an APIService call asynchronously. The callbacks
 * hide the progress and loading indicators first, then either toast the error or pass the result
 * to the matching resp method. No state is kept between calls apart from the fragment held by
 * BaseAppointer.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.OtherDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 详情逻辑处理
 */
public class OtherDetailAppointer extends BaseAppointer<OtherDetailFragment> {

    /**
     * Registers the fragment with BaseAppointer as the view that the callbacks below report to.
     */
    public OtherDetailAppointer(OtherDetailFragment view) {
        super(view);
    }

    public void app_info(int id) {

        // The loading view is shown before the request is built. Both callbacks call
        // inVisibleLoading, so it is hidden whichever way the call ends.
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        // The id goes out as text, for example 7 becomes "7", together with the adress text of the
        // stored map location and the token.
        Map<String, String> params = Datas.paramsOf("id",id + "",
                "adress",mapLocation.adress,
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).app_info(params)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // On a non-2xx status the reason phrase is shown and respInfoVO gets null,
                        // the same value onFailure gives.
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            view.respInfoVO(null);
                            return;
                        }
                        InfoVO result = response.body().getResult();
                        view.respInfoVO(result);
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
     * 收藏取消收藏
     * type (int, optional): 1:收藏 0:取消收藏
     */
    public void user_collect(int id, final int type) {
        // Progress goes up before the request, and both callbacks dismiss it.
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "id", id + "",
                "type",type + "",
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_collect(params)
                .enqueue(new Callback<ApiResponseBody>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // The requested type is echoed to respCollect only after a 2xx reply, so 0
                        // sent as "0" yields respCollect(0). The reply body is never read.
                        view.respCollect(type);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // On failure there is no resp call, so the fragment keeps its previous
                        // collected state.
                        view.showToast(t.getMessage());
                    }
                });
    }

    /*******************************接口************************************/

    /**
     * 获取分享信息
     * id (int): 信息id或简信id
     * type (int, optional): 1:信息  0:简信
     */
    public void app_shareInfo(int id){
        view.showProgress();

        // type is always "1" here; only the id comes from the caller.
        Map<String, String> params = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken(),
                "id", id + "",
                "type", "1"
        );

        ServiceUtil.createService(APIService.class).app_shareInfo(params).enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                // This callback skips inVisibleAll and hides only progress and loading.
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respShareInfo(response.body().getResult());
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
