/*
 * Creates, loads and edits one posted info entry for PublishJobHunterFragment over Retrofit.
 * user_addInfo and user_editInfo send the same fields, including gender and require, with
 * user_editInfo adding the entry id. On success both forward the server's ReleaseInfoBean to
 * respReleaseInfoBean; on failure they show a toast. app_info looks up an entry by id, sends the
 * stored map location's address with it, and reports through respInfoVO on every outcome, passing
 * null whenever the status is not 2xx or the call fails.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishJobHunterFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishJobHunterAppointer extends BaseAppointer<PublishJobHunterFragment> {

    public PublishJobHunterAppointer(PublishJobHunterFragment publishJobHunterFragment) {
        super(publishJobHunterFragment);
    }

    /**
     * Posts a new entry. cla_id and gender become text by concatenation, so a gender of 1 is sent
     * as "1". remark is concatenated too, so a null remark arrives as the text "null", whereas
     * require and the other strings are passed unchanged.
     */
    public void user_addInfo(int cla_id, String lng, String lat, String address,
                             String link_tel, String property_one, String property_two,
                             int gender, String remark, String require) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "cla_id", "" + cla_id,
                "lng", lng,
                "lat", lat,
                "address", address,
                "link_tel", link_tel,
                "property_one", property_one,
                "property_two", property_two,
                "require", require,
                "gender", "" + gender,
                "remark", "" + remark,
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_addInfo(map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                // Clears the loading view too, even though only the progress dialog was shown by
                // this method.
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean result = response.body().getResult();
                view.respReleaseInfoBean(result);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Loads one entry by id. mapLocation.adress is read without a check, so getMapLocation must
     * return an object here; the address is sent under the key adress.
     */
    public void app_info(int id) {
        // Uses the full-page loading view; both callbacks hide it again.
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        Map<String, String> map = Datas.paramsOf("id", "" + id,
                "adress", mapLocation.adress,
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).app_info(map).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                // Every overlay is hidden before branching, so the page shows whichever way the
                // status turns out.
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // Even a bad status reaches respInfoVO, with null, so the fragment is always
                    // answered.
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
                // A failed call reports null as well, so respInfoVO runs for all three outcomes.
                view.respInfoVO(null);
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Sends the user_addInfo fields plus the id of the entry to change, to the user_editInfo
     * endpoint. Success reaches the same respReleaseInfoBean handler as an add, so the callback
     * alone does not distinguish the two.
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String address,
                              String link_tel, String property_one, String property_two,
                              int gender, String remark, String require) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "id", "" + id,
                "cla_id", "" + cla_id,
                "lng", lng,
                "lat", lat,
                "address", address,
                "link_tel", link_tel,
                "property_one", property_one,
                "property_two", property_two,
                "require", require,
                "gender", "" + gender,
                "remark", "" + remark,
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_editInfo(map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean result = response.body().getResult();
                view.respReleaseInfoBean(result);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }
}
