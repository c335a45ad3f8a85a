/*
 * Loads pages of items for the second home tab with one asynchronous app_infoList request. The
 * request combines caller-given coordinates, the stored token and address, a fixed type of "3" and
 * a cla_id of "0". The resulting list goes to NaviHomeTabTwoFragment after its progress, loading
 * and other views are hidden; null is passed on an error status or failure.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.NaviHomeTabTwoFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NaviHomeTabTwoAppointer extends BaseAppointer<NaviHomeTabTwoFragment> {
    public NaviHomeTabTwoAppointer(NaviHomeTabTwoFragment view) {
        super(view);
    }

    /**
     * Same request as NaviHomeTabThreeAppointer.app_infoList except for the type value. The stored
     * map location must exist before this is called, because its adress field is read directly.
     * Page 2 with pageSize 15 sends "2" and "15".
     */
    public void app_infoList(int page, int pageSize, String lng, String lat) {
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        Map<String, String> paramsOf = Datas.paramsOf("cla_id", "0",
                "lng", lng,
                "lat", lat,
                "type", "3",
                "token", AccountUtil.getInstance().getToken(),
                "page", page + "",
                "adress", mapLocation.adress,
                "pageSize", pageSize + "");
        Call<ApiResponseBody<List<ItemInfoVO>>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).app_infoList(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // An error status shows the status message and then hands null to respListData. A
                // thrown failure does the same two steps in the reverse order.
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
}
