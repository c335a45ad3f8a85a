/*
 * Uploads up to three image files plus the account token as one multipart request and tells the
 * fragment when the server accepts it. user_auth shows progress, builds the parts and enqueues the
 * Retrofit call. In both callbacks it dismisses progress before showing a toast or calling
 * respUserAuth.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.side.android.fragment.MineAuthRealnameFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineAuthRealnameAppointer extends BaseAppointer<MineAuthRealnameFragment> {
    public MineAuthRealnameAppointer(MineAuthRealnameFragment view) {
        super(view);
    }

    public void user_auth(String person_id_front, String person_id_back, String business_license) {
        view.showProgress();
        List<MultipartBody.Part> partList = new ArrayList<>();
        // A path that is null or empty is skipped, so the request carries between zero and three
        // file parts, each named after its form field. With all three empty, only the token is
        // sent.
        if (!TextUtils.isEmpty(person_id_front))
            partList.add(OkHttps.prepareFilePart(view.getContext(), "person_id_front", person_id_front));
        if (!TextUtils.isEmpty(person_id_back))
            partList.add(OkHttps.prepareFilePart(view.getContext(), "person_id_back", person_id_back));
        if (!TextUtils.isEmpty(business_license))
            partList.add(OkHttps.prepareFilePart(view.getContext(), "business_license", business_license));
        // In a multipart request plain fields travel as RequestBody parts, so the token is wrapped
        // with createPartFromString rather than sent as a string.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        ServiceUtil.createService(APIService.class).user_auth(partList, map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respUserAuth();
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }
}
