/*
 * Loads one page of items for MainShowListFragment, filtered by category id and type and sent with
 * coordinates, the stored address and the token. After the loading state is cleared, the list goes
 * to respListData, or null on any failure.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.MainShowListFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainShowListAppointer extends BaseAppointer<MainShowListFragment> {
    public MainShowListAppointer(MainShowListFragment appView) {
        super(appView);
    }

    /**
     * No indicator is shown here, yet both callbacks hide the progress and loading states, which
     * ends any indicator the caller started.
     */
    public void app_infoList(int page, int pageSize, String lng, String lat, final int type, int claId) {
        // The adress field is read directly, so getMapLocation must return an object; lng and lat
        // come from the caller instead.
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        // Numbers become strings by concatenation, e.g. page 2 and pageSize 20 become "2" and
        // "20"; lng and lat are sent exactly as given.
        Map<String, String> map = Datas.paramsOf(
                "cla_id", "" + claId,
                "lng", lng,
                "lat", lat,
                "type", "" + type,
                "token", AccountUtil.getInstance().getToken(),
                "page", "" + page,
                "adress",aMapLocationVO.adress,
                "pageSize", "" + pageSize
        );
        ServiceUtil.createService(APIService.class).app_infoList(map).enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // Null, not an empty list, marks a failed load for the fragment, both here and
                    // in onFailure.
                    view.respListData(null);
                    return;
                }
                // On success the result list is passed on as returned, with no paging or merging
                // done here.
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
