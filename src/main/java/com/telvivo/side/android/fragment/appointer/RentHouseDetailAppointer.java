/*
 * Serves the rent house detail screen with three independent asynchronous requests: loading the
 * record by id, setting a collect state and fetching share data. Each adds the account token from
 * AccountUtil to its parameters, enqueues them on an APIService from ServiceUtil, and on
 * completion hides progress and loading before passing the result to the RentHouseDetailFragment's
 * matching resp callback or showing the error message as a toast. Only app_info reports a failure
 * to the fragment as data, by passing null.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.RentHouseDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RentHouseDetailAppointer extends BaseAppointer<RentHouseDetailFragment> {
    public RentHouseDetailAppointer(RentHouseDetailFragment view) {
        super(view);
    }

    /**
     * The stored map location must be non-null, since its adress field is read directly and sent
     * with the record id and the token.
     */
    public void app_info(int id) {
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        Map<String, String> map = Datas.paramsOf("id", "" + id
                , "adress", mapLocation.adress
                , "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class)
                .app_info(map)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        // inVisibleAll runs before respInfoVO on every outcome, so the view
                        // receives the record, or null on an error or failure, with its overlays
                        // already hidden.
                        view.inVisibleAll();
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
     * The response body is ignored, so success is judged by HTTP status alone. On success the view
     * is handed back the type it requested; otherwise it only sees a toast.
     */
    public void user_collect(int id
            , int type) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("id", "" + id
                , "type", "" + type
                , "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class)
                .user_collect(map)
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
     * cla is sent under the key id, with type fixed to "1". On success the ShareInfoBean goes to
     * respShareInfo, and unlike the other two requests this one does not call inVisibleAll.
     */
    public void app_shareInfo(int cla) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken()
                , "id", "" + cla
                , "type", "1");
        ServiceUtil.createService(APIService.class)
                .app_shareInfo(map)
                .enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ShareInfoBean result = response.body().getResult();
                        view.respShareInfo(result);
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
