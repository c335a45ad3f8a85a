/*
 * Backs a used-goods detail fragment with the same three requests as the car detail presenter:
 * loading the listing by id, collecting it, and fetching share data. Parameters, endpoints and
 * callback handling match that class; only the fragment type differs. Each callback clears
 * progress and loading before acting. Only the detail load tells the fragment about a failure,
 * through respInfoVO(null).
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.UsedGoodsDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsedGoodsDetailAppointer extends BaseAppointer<UsedGoodsDetailFragment> {

    public UsedGoodsDetailAppointer(UsedGoodsDetailFragment view) {
        super(view);
    }


    /**
     * Reads the stored location's adress field with no null check, so a missing location throws
     * before the request. The id is sent as its decimal string, so 42 becomes "42".
     */
    public void app_info(int id) {
        view.visibleLoading();
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        Map<String, String> params = Datas.paramsOf(
                "id", id + ""
                , "adress", aMapLocationVO.adress
                , "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).app_info(params).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // HTTP errors and transport failures both end in respInfoVO(null), after the
                // indicators and state views are hidden, so the fragment's null branch covers
                // every failure.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respInfoVO(null);
                    return;
                }

                view.respInfoVO(response.body().getResult());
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
     * Sends id and type as strings. On a 2xx reply the same type is handed to respCollect, so the
     * fragment can tell which request completed. Any failure shows a toast only.
     */
    public void user_collect(int id , int type){
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "id", id + ""
                , "type", type+""
                , "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_collect(params).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()){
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
     * The share type is hard-coded to "1", so this endpoint is asked for the same kind of share
     * data as on the car detail screen. Only progress and loading are cleared, and the result goes
     * to respShareInfo unchecked.
     */
    public void app_shareInfo( int id) {
        view.showProgress();
        Map<String , String> params = Datas.paramsOf(
                "token",AccountUtil.getInstance().getToken()
                ,"id",id+""
                ,"type","1"
        );
        ServiceUtil.createService(APIService.class).app_shareInfo(params).enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()){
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
