/*
 * Fetches the list of publish categories using only the user token and hands it to the fragment.
 * Both outcomes first dismiss progress, hide the loading view and call inVisibleAll. They then
 * pass either the list or null to respReleaseTypeList, with a toast on errors.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishTypeFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishTypeAppointer extends BaseAppointer<PublishTypeFragment>{

    public PublishTypeAppointer(PublishTypeFragment view) {
        super(view);
    }

    /**
     * The loading view, not the progress dialog, is shown while waiting, and the method returns at
     * once because enqueue is asynchronous.
     */
    public void app_claList(){
        view.visibleLoading();
        Map<String,String> params = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class)
                .app_claList(params)
                .enqueue(new Callback<ApiResponseBody<List<ReleaseTypeVO>>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<List<ReleaseTypeVO>>> call, Response<ApiResponseBody<List<ReleaseTypeVO>>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if(!response.isSuccessful()){
                            view.showToast(response.message());
                            // Null rather than an empty list marks a failed load, and onFailure
                            // does the same, so respReleaseTypeList must accept null.
                            view.respReleaseTypeList(null);
                            return;
                        }
                        List<ReleaseTypeVO> data = response.body().getResult();
                        view.respReleaseTypeList(data);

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
