/*
 * Sends three Retrofit requests about one item id and hands each outcome back to the
 * JobHunterDetailFragment view. app_info loads the item's detail, user_collect submits a collect
 * action and app_shareInfo fetches share data. Each method builds a string map, enqueues the call
 * asynchronously and reacts in onResponse or onFailure. Every callback first clears the progress
 * dialog and the loading state, so the busy state ends however the call finishes. The token is
 * read from AccountUtil each time a request is built, so it reflects whichever account is current
 * at that moment.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.JobHunterDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobHunterDetailAppointer extends BaseAppointer<JobHunterDetailFragment> {

    public JobHunterDetailAppointer(JobHunterDetailFragment appView) {
        super(appView);
    }

    /**
     * Starts with the loading indicator rather than the progress dialog. Both callbacks end with
     * respInfoVO and pass null on any failure, so the fragment has a single path for filling or
     * clearing the screen.
     */
    public void app_info(final int id) {
        view.visibleLoading();
        // The stored location's adress field is read directly, so getMapLocation must return an
        // object when this runs.
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        // paramsOf takes alternating key and value arguments; the id becomes a string by
        // concatenation with an empty string, e.g. 42 becomes "42".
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
                // isSuccessful holds only for HTTP 2xx; for any other status the HTTP status
                // message is toasted and the view gets null, as in onFailure.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respInfoVO(null);
                    return;
                }
                // getResult unwraps the payload from the ApiResponseBody envelope.
                InfoVO infoVO = response.body().getResult();
                view.respInfoVO(infoVO);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<InfoVO>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // Network and conversion errors land here; the throwable's message becomes
                        // the toast text and may be null.
                        view.respInfoVO(null);
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Sends a collect action; type is echoed back through respCollect on success. On an HTTP error
     * or a failure only a toast appears and respCollect is not called.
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
     * Fetches share data with type fixed at "1"; unlike the other two requests, these callbacks do
     * not call inVisibleAll.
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
                // The unwrapped ShareInfoBean goes straight to respShareInfo; nothing is passed to
                // the view on failure, so it only hears about success.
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
