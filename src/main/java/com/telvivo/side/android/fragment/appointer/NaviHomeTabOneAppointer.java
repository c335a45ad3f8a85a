/*
 * Backs the first home tab with two independent asynchronous requests: the publish category list,
 * sent with the stored token, and the app version check, sent with only a type parameter. Each
 * result is handed to NaviHomeTabOneFragment. Null is passed when the category request fails or
 * when either request gets an error status. Only the category request drives the tab's loading
 * indicator.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.NaviHomeTabOneFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.model.VersionVo;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NaviHomeTabOneAppointer extends BaseAppointer<NaviHomeTabOneFragment> {
    public NaviHomeTabOneAppointer(NaviHomeTabOneFragment view) {
        super(view);
    }

    /**
     * 发布分类列表
     */
    public void app_claList() {
        // The loading indicator is shown before the request so that either callback can hide it.
        // This visibleLoading call and the inVisibleLoading call in each callback must stay
        // paired.
        view.visibleLoading();
        Map<String, String> paramsOf = Datas.paramsOf("token", AccountUtil.getInstance().getToken());
        Call<ApiResponseBody<List<ReleaseTypeVO>>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).app_claList(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<List<ReleaseTypeVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ReleaseTypeVO>>> call, Response<ApiResponseBody<List<ReleaseTypeVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // An error status and a thrown failure both end in respReleaseTypeList(null),
                // after progress, loading and the other views have been hidden.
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

    /**
     * 检测app版本信息
     */
    public void app_version() {
        // The type is sent as the fixed string "2", and, unlike every other request in this class,
        // no token is included.
        Map<String, String> paramsOf = Datas.paramsOf("type", "2");
        Call<ApiResponseBody<VersionVo>> apiResponseBodyCall = ServiceUtil.createService(APIService.class).app_getVerison(paramsOf);
        apiResponseBodyCall.enqueue(new Callback<ApiResponseBody<VersionVo>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<VersionVo>> call, Response<ApiResponseBody<VersionVo>> response) {
                // An error status gives respVersion null after the toast, so the fragment has to
                // handle null as "no version information".
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respVersion(null);
                    return;
                }

                view.respVersion(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ApiResponseBody<VersionVo>> call, Throwable t) {

            }
        });
    }
}
