/*
 * Submits a user's feedback text to the server for the service-center fragment and reports
 * completion back to it. Validation happens before any indicator is shown, and both callbacks
 * clear the progress dialog, loading view and state views.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.ServeCenterFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServeCenterAppointer extends BaseAppointer<ServeCenterFragment> {

    public ServeCenterAppointer(ServeCenterFragment view) {
        super(view);
    }


    /**
     * An empty or null content shows a prompt and returns before showProgress, so no dialog is
     * left open.
     */
    public void user_addFeedback(String content) {
        if (TextUtils.isEmpty(content)) {
            view.showToast("请简要描述你的问题和意见");
            return;
        }
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken()
                , "content", content
        );
        ServiceUtil.createService(APIService.class).user_addFeedback(params).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // On an HTTP error the fragment only sees a toast. respAddFeedback is called
                // solely for a 2xx response and carries no data from the body.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respAddFeedback();
            }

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
