/*
 * Drives a search-results fragment through two asynchronous Retrofit requests: a paged keyword
 * search for items and a fetch of the category list. Each method packs its arguments and the
 * stored session token into a string map and enqueues the call. Both callbacks first clear the
 * fragment's progress, loading and state views, then hand over the result. HTTP errors and
 * transport failures both reach the fragment as null, so respListData and respReleaseTypeList must
 * accept null. Results arrive in a callback after the method has already returned.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.SearchInfoListFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchInfoListAppointer extends BaseAppointer<SearchInfoListFragment>{



    public SearchInfoListAppointer(SearchInfoListFragment view) {
        super(view);
    }

    /**
     * Numbers are converted to strings with no range checks. A typeId of 0 is sent as an empty
     * string, while for example typeId 5 becomes "5". The lng and lat arguments are sent as given,
     * separately from the stored location that supplies the address.
     */
    public void app_infoList(String searchWord,int typeId,int page,int pageSize,String lng , String lat){
        // Null and empty words are rejected alike, and because no indicator has been shown yet,
        // the early return leaves nothing to dismiss.
        if (TextUtils.isEmpty(searchWord)){
            view.showToast("搜索不能为空");
            return;
        }
        // The adress field is read without a null check, so a missing stored location throws here
        // before any request is made.
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        Map<String , String> params = Datas.paramsOf(
                "search_word",searchWord,
                "type_id",typeId==0?"":typeId+"",
                "lng",lng,
                "lat",lat,
                "adress",aMapLocationVO.adress,
                "token", AccountUtil.getInstance().getToken()
                ,"page", page+"","pageSize",pageSize+""
        );
        ServiceUtil.createService(APIService.class).app_infoList(params).enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()){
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
     * Starts with the loading view, which both callbacks hide along with the progress dialog and
     * state views. Only the token is sent.
     */
    public void app_claList(){
        view.visibleLoading();
        Map<String , String> params = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).app_claList(params).enqueue(new Callback<ApiResponseBody<List<ReleaseTypeVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ReleaseTypeVO>>> call, Response<ApiResponseBody<List<ReleaseTypeVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()){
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
