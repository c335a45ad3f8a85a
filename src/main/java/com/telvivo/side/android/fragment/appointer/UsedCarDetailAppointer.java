/*
 * Backs a used-car detail fragment with three independent requests: loading the listing by id,
 * collecting it, and fetching data for sharing. Each call attaches the stored session token,
 * enqueues asynchronously, and clears the fragment's progress and loading indicators in both
 * callbacks before acting. The detail load reports failure as respInfoVO(null). The collect and
 * share calls give the fragment no callback on failure, only a toast.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.UsedCarDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsedCarDetailAppointer extends BaseAppointer<UsedCarDetailFragment> {

    public UsedCarDetailAppointer(UsedCarDetailFragment view) {
        super(view);
    }


    /**
     * Uses the loading view rather than a dialog. The stored location's adress field is read
     * without a null check, so a missing location throws before the request goes out.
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
                // Both error paths pass null to respInfoVO, so the fragment must treat null as a
                // failed load. For example, an HTTP 500 shows its reason phrase and then delivers
                // null.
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
     * The type argument is sent as a string and, after a 2xx reply, passed back unchanged to
     * respCollect, so the fragment can tell which request completed. The anonymous callback can
     * read it because the parameter is never reassigned.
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
     * The share type is fixed at "1", the same value the goods detail presenter sends. Only the
     * progress and loading indicators are cleared here, not the other state views. The result
     * reaches respShareInfo without a null check.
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
