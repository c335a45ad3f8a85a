/*
 * Loads the signed-in user's profile and edits it for PersonalEditFragment over Retrofit, with one
 * asynchronous request per public method. Each request carries the token from AccountUtil. Each
 * callback first clears the indicators it raised, then either shows the error text as a toast or
 * hands the outcome to a fragment method such as respUserInfoBean, respUpdateOwnInfoImg or
 * respOwnInfo. The avatar change goes as a multipart upload, while the profile read and the text
 * edit go as plain key-value maps.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PersonalEditFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.UserInfoBean;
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

public class PersonalEditAppointer extends BaseAppointer<PersonalEditFragment> {

    /**
     * Hands the fragment to BaseAppointer; every method below drives it through the inherited view
     * field.
     */
    public PersonalEditAppointer(PersonalEditFragment personalEditFragment) {
        super(personalEditFragment);
    }

    /**
     * Fetches the profile. A non-2xx status is reported to respUserInfoBean as null, so the
     * fragment must accept null there. A network failure shows the no-data view instead and does
     * not call respUserInfoBean at all.
     */
    public void user_myCenter() {
        // Raises the full-page loading view rather than the progress dialog; both callbacks still
        // dismiss the dialog as well.
        view.visibleLoading();
        Map<String, String> map = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_myCenter(map).enqueue(new Callback<ApiResponseBody<UserInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<UserInfoBean>> call, Response<ApiResponseBody<UserInfoBean>> response) {
                // Every overlay state is hidden before the status check, so the page content shows
                // whether the status is good or bad.
                view.dismissProgress();
                view.inVisibleNoData();
                view.inVisibleLoading();
                view.inVisibleNoNetWork();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    view.respUserInfoBean(null);
                    return;
                }
                UserInfoBean result = response.body().getResult();
                view.respUserInfoBean(result);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<UserInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                // On failure the no-data view takes the place of the loading view.
                view.visibleNoData();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Uploads a new avatar as a multipart request; an empty or null path sends only the token
     * part, with no file.
     */
    public void user_editOwnInfoImg(String path) {
        view.showProgress();

        List<MultipartBody.Part> partList = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            // The image goes under the part name head_img.
            partList.add(OkHttps.prepareFilePart(view.getContext(), "head_img", path));
        }
        Map<String, RequestBody> map = new HashMap<>();
        // Text fields in a multipart request travel as RequestBody parts, so the token is wrapped
        // here rather than sent as a plain string.
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));

        ServiceUtil.createService(APIService.class).user_editMyCenter(partList, map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // Only a success signal goes back; the response body is not read.
                view.respUpdateOwnInfoImg();
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Saves the nickname and contact phone. On success the fragment gets back the same two values
     * it sent, not values read from the server, which is why both parameters are final for use
     * inside the callback.
     */
    public void user_editOwnInfo(final String nick_name, final String link_tel) {
        view.showProgress();

        Map<String, String> map = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken(),
                "nick_name", nick_name,
                "link_tel", link_tel
        );

        ServiceUtil.createService(APIService.class).user_editMyCenter(map).enqueue(new Callback<ApiResponseBody>() {
            @Override
            public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                view.respOwnInfo(nick_name, link_tel);
            }

            @Override
            public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }
}
