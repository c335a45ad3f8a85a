/*
 * Fetches detail, collect and share data for one item on behalf of MarchCheckDetailFragment. Each
 * method builds a string map with paramsOf, enqueues a Retrofit call and reports back through the
 * view in onResponse or onFailure. Every callback clears the progress dialog and the loading state
 * before reporting anything. The detail and collect requests also hide all content views, while
 * the share request leaves them alone. The token comes from AccountUtil when each request is
 * built.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.MarchCheckDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarchCheckDetailAppointer extends BaseAppointer<MarchCheckDetailFragment> {

    public MarchCheckDetailAppointer(MarchCheckDetailFragment appView) {
        super(appView);
    }

    /**
     * The detail load uses the loading indicator, not the progress dialog; respInfoVO always ends
     * the call, with null standing for any failure.
     */
    public void app_info(final int id) {
        view.visibleLoading();
        // getMapLocation must return an object here, since its adress field goes into the map
        // unchecked.
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        // The item id is stringified by concatenation, e.g. 7 becomes "7"; the stored address and
        // the token go with it.
        Map<String, String> map = Datas.paramsOf(
                "id", "" + id,
                "adress", aMapLocationVO.adress,
                "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(map).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // Any non-2xx status toasts the HTTP status message and still calls respInfoVO, so
                // the fragment can clear its screen.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respInfoVO(null);
                    return;
                }
                // The InfoVO is unwrapped from the response envelope before it is handed on.
                InfoVO infoVO = response.body().getResult();
                view.respInfoVO(infoVO);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<InfoVO>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // Failure gives the view null first and then toasts the throwable's message, which
                // may be null.
                view.respInfoVO(null);
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * The collect request passes type through unchanged and returns it in respCollect, so the
     * fragment learns which action succeeded.
     */
    public void user_collect(final int id, final int type) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "id", "" + id,
                "type", "" + type,
                "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_collect(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // On an HTTP error only the toast appears; respCollect runs only after a 2xx
                // response.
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
     * Share data is always requested with type "1"; the response feeds respShareInfo, and failures
     * only produce a toast.
     */
    public void app_shareInfo(int id) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken(), "id", "" + id, "type", "1");
        ServiceUtil.createService(APIService.class).app_shareInfo(map).enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                view.dismissProgress();
                // Only the loading indicator is hidden here; inVisibleAll is not called for the
                // share request.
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
