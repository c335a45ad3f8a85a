/*
 * Feeds the third home tab with three independent asynchronous requests, each sent with the stored
 * account token: a page of nearby items, the banner list and the publish category list. Every
 * callback hides the progress, loading and other views before passing results to
 * NaviHomeTabThreeFragment. When several requests are in flight, the first one to finish already
 * clears those indicators. A thrown failure or an HTTP status outside 200 to 299 shows a toast and
 * passes null to the matching resp method.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.NaviHomeTabThreeFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.BannerVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NaviHomeTabThreeAppointer extends BaseAppointer<NaviHomeTabThreeFragment> {
    public NaviHomeTabThreeAppointer(NaviHomeTabThreeFragment view) {
        super(view);
    }

    /**
     * lng and lat come from the caller, while the address is read from the location stored in
     * AccountUtil. A stored location must exist before this is called, because its adress field is
     * read directly.
     */
    public void app_infoList(int page, int pageSize, String lng, String lat) {
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        // Type is fixed to "2" and cla_id to "0" for this tab, while NaviHomeTabTwoAppointer sends
        // the same request with type "3". Page and pageSize become decimal strings, so page 1 with
        // size 20 sends "1" and "20".
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken(),
                "page", page + "",
                "pageSize", pageSize + "",
                "lng", lng,
                "lat", lat,
                "type", "2",
                "adress", mapLocation.adress,
                "cla_id", "0"
        );
        Call<ApiResponseBody<List<ItemInfoVO>>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).app_infoList(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // An error status and a thrown failure both end with respListData(null), so the
                // fragment sees a single signal for a failed page.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respListData(null);
                    return;
                }

                view.respListData(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ApiResponseBody<List<ItemInfoVO>>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                view.respListData(null);
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Loads the banners. Neither this request nor the other two show an indicator themselves, yet
     * each callback dismisses progress and hides loading.
     */
    public void app_bannerList() {
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken());
        Call<ApiResponseBody<List<BannerVO>>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).app_bannerList(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<List<BannerVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<BannerVO>>> call, Response<ApiResponseBody<List<BannerVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // On an error status the banner area gets null after the toast. onFailure also
                // passes null, but before its toast.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respBannerList(null);
                    return;
                }
                view.respBannerList(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ApiResponseBody<List<BannerVO>>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                view.respBannerList(null);
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * This is the same category request as NaviHomeTabOneAppointer.app_claList, but without the
     * visibleLoading call; the result, or null, goes to respReleaseTypeList.
     */
    public void app_claList() {
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken());
        Call<ApiResponseBody<List<ReleaseTypeVO>>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).app_claList(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<List<ReleaseTypeVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ReleaseTypeVO>>> call, Response<ApiResponseBody<List<ReleaseTypeVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respReleaseTypeList(null);
                    return;
                }
                view.respReleaseTypeList(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ApiResponseBody<List<ReleaseTypeVO>>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                view.respReleaseTypeList(null);
                view.showToast(t.getMessage());
            }
        });
    }
}
