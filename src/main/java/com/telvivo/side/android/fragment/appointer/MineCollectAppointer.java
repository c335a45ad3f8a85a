/*
 * Loads the account's collected items page by page and sends a collect request for a single item,
 * reporting results to the fragment. Both methods send the token from AccountUtil through an
 * asynchronous Retrofit call. In either callback they clear the progress and loading indicators
 * before handing over results or showing a toast.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.MineCollectFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineCollectAppointer extends BaseAppointer<MineCollectFragment> {
    public MineCollectAppointer(MineCollectFragment view) {
        super(view);
    }

    /**
     * No progress indicator is shown here, yet both callbacks still call dismissProgress. Page and
     * pageSize are sent as text, so page 2 of size 10 becomes "2" and "10". The fragment gets the
     * list, or null on a non-2xx status or a failure.
     */
    public void user_myCollectList(int page, int pageSize) {
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken(), "page", "" + page, "pageSize", "" + pageSize);
        ServiceUtil.createService(APIService.class).user_myCollectList(map).enqueue(new Callback<ApiResponseBody<List<ItemInfoVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ItemInfoVO>>> call, Response<ApiResponseBody<List<ItemInfoVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respListData(null);
                    return;
                }
                List<ItemInfoVO> list = response.body().getResult();
                view.respListData(list);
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
     * Type is fixed at "0". After a 2xx reply, the list position, not the id, is passed back to
     * respCollect so the fragment can act on the row at that index. Position is final so the
     * callback can capture it.
     */
    public void user_collect(final int position, int id) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("id", "" + id, "type", "0", "token", AccountUtil.getInstance().getToken());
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
                view.respCollect(position);
            }

            // A failed call shows the error message and does not call respCollect, so the fragment
            // is not told to change the row.
            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                view.showToast(t.getMessage());
            }
        });
    }
}
