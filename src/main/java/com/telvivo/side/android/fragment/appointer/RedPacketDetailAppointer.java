/*
 * Serves the red packet detail screen with four independent asynchronous requests: loading the
 * record, setting a collect state, fetching share data and claiming money. Each builds a parameter
 * map that includes the account token from AccountUtil, enqueues it on an APIService from
 * ServiceUtil, and on completion dismisses progress before handing the parsed result to a matching
 * resp callback on the RedPacketDetailFragment or showing the error as a toast. The methods share
 * no state of their own, so none depends on another having run first.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.RedPacketDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.CallMoneyVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedPacketDetailAppointer extends BaseAppointer<RedPacketDetailFragment> {


    public RedPacketDetailAppointer(RedPacketDetailFragment view) {
        super(view);
    }

    /**
     * Loads the record by id together with the stored map address, so a map location must already
     * be present in AccountUtil. All loading overlays are hidden before respInfoVO runs, and it
     * receives null on an error status or a failure.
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
     * Sends the record id and the requested type. The response body is never read, so success is
     * judged by HTTP status alone and the view gets back the same type it asked for.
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
                        // On an error status or a failure respCollect is not called, so the view
                        // receives no collect update and only a toast.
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
     * The cla argument is sent under the key id, and type is fixed to "1" on every call.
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
                        // This request hides the loading view but not inVisibleAll, unlike the
                        // other three requests here.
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

    /**
     * red_paid_id is sent under the key id. A successful response passes its CallMoneyVO to
     * respGetMoney, while an error status or a failure only hides the overlays and shows a toast.
     */
    public void user_getMoney(int red_paid_id) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("id", "" + red_paid_id
                , "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class)
                .user_getMoney(map)
                .enqueue(new Callback<ApiResponseBody<CallMoneyVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<CallMoneyVO>> call, Response<ApiResponseBody<CallMoneyVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        CallMoneyVO result = response.body().getResult();
                        view.respGetMoney(result);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<CallMoneyVO>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.showToast(t.getMessage());
                    }
                });
    }
}
