/*
 * Fetches one page of info items filtered by category, sorted by a sort type and tied to a
 * longitude and latitude. The stored address and login token are sent with it, and the list goes
 * to InfoListFragment.respListData. Both callbacks clear the progress, loading and other state
 * views. Both an HTTP error and a network failure deliver null to respListData, so the fragment
 * closes its paging state through one method.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.InfoListFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoListAppointer extends BaseAppointer<InfoListFragment> {
    public InfoListAppointer(InfoListFragment view) {
        super(view);
    }


    /**
     *
     * @param paged
     * @param pageSize
     * @param sortType 排序类型
     *@param claID 分类id
     */
    public void app_infoList(int paged, int pageSize, int sortType,int claID,String lng,String lat ) {
        // Expects a stored map location, because its adress field is read without a null check.
        final AMapLocationVO mapLoction= AccountUtil.getInstance().getMapLocation();

        // Coordinates come from the caller as strings, while the address comes from the stored
        // location. Numbers become decimal strings, so page 3, size 20 and category 5 send "3",
        // "20" and "5".
        Map<String, String> params= Datas.paramsOf("cla_id",""+claID,"lng",lng,"lat",lat,"type",""+sortType,"token", AccountUtil.getInstance().getToken(),"page",""+paged,"adress",mapLoction.adress,"pageSize",""+pageSize);
        Call<ApiResponseBody<List<ItemInfoVO>>> call = ServiceUtil.createService(APIService.class).app_infoList(params);
        call.enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // Null still reaches respListData after the toast so the list can stop
                    // refreshing.
                    view.respListData(null);
                    return;
                }
                ApiResponseBody<List<ItemInfoVO>> body = response.body();
                // The list is delivered unchanged, and its size is left for the fragment to check
                // against the page size.
                view.respListData(body.getResult());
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
