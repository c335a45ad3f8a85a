/*
 * Drives the list of the current user's own published items. It fetches pages of them, changes an
 * item's publish flag and deletes items, each through an asynchronous Retrofit call on APIService
 * that carries the stored account token. Results go back to the MinePublishFragment held as view,
 * along with calls that hide its progress and loading indicators. The list position the fragment
 * passes in is never sent to the server; it is only handed back through respEditInfo or
 * respDeleteInfo so the fragment can update the matching row.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.MinePublishFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePublishAppointer extends BaseAppointer<MinePublishFragment> {
    public MinePublishAppointer(MinePublishFragment view) {
        super(view);
    }

    /**
     * Fetches one page of published items. Both ints become decimal strings, so page 3 with
     * pageSize 10 sends "3" and "10". Unlike the other two methods, it does not call showProgress
     * itself, but both callbacks still dismiss progress and hide loading.
     */
    public void user_myPublishList(int page, int pageSize) {
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken(),
                "page", page + "",
                "pageSize", pageSize + "");
        Call<ApiResponseBody<List<ItemInfoVO>>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).user_myPublishList(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // Any HTTP status outside 200 to 299 shows the status message and passes null, so
                // the fragment has to treat null as a failed load rather than as an empty page.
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
                // Network or conversion failures take the same null path as an error status, so
                // the fragment gets one signal for both.
                view.respListData(null);
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Sends is_publish as the item's new publish flag, keyed by the server id. position is
     * captured by the callback and only echoed back, so a success with position 4 and is_publish 0
     * calls respEditInfo(4, 0).
     */
    public void user_editInfo(int position, int id, final int is_publish) {
        view.showProgress();
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken(),
                "id", id + "",
                "is_publish", is_publish+"");
        Call<ApiResponseBody<ReleaseInfoBean>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).user_editInfo(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                // On an error status only the indicators are reset and a toast is shown;
                // respEditInfo is skipped, so the fragment's row keeps its old flag.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respEditInfo(position, is_publish);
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
     * Deletes an item through the same user_editInfo endpoint, sending is_delete as "1" in place
     * of an is_publish value.
     */
    public void user_deleteInfo(int position,int id){
        view.showProgress();
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken(),
                "id", id + "",
                "is_delete", 1+"");
        Call<ApiResponseBody<ReleaseInfoBean>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).user_editInfo(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // Success reports only the row position back; nothing from the response body is
                // read.
                view.respDeleteInfo(position);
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
