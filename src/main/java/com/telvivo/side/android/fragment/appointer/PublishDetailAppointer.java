/*
 * Publishes a help request for PublishDetailFragment. It goes either as a plain form when there
 * are no pictures or as a multipart upload carrying each picture. Both paths send the same fields
 * from a ReleaseHelpBean plus the account token. On success both copy the server's orderId and
 * billId into that same bean and hand it back through respReleaseHelpBean, so the fragment
 * receives its own input enriched with the order identifiers. Errors show as toasts once the
 * progress dialog is dismissed.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.ReleaseHelpBean;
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

public class PublishDetailAppointer extends BaseAppointer<PublishDetailFragment> {

    public PublishDetailAppointer(PublishDetailFragment publishDetailFragment) {
        super(publishDetailFragment);
    }

    /**
     * Form variant with no images; the caller chooses between this and user_releaseHelp, since
     * neither method picks the other.
     */
    public void user_releaseHelp_noPic(final ReleaseHelpBean data) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf(
                "typeId", "" + data.typeId
                , "schoolId", "" + data.schoolId
                , "content", data.content
                , "isAnonymity", "" + data.isAnonymity
                , "needNum", "" + data.needNum
                , "money", "" + data.money
                , "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class).user_releaseHelp(map).enqueue(new Callback<ApiResponseBody<ReleaseHelpBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseHelpBean>> call, Response<ApiResponseBody<ReleaseHelpBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseHelpBean result = response.body().getResult();
                // The caller's bean is changed in place, so anything else holding data also sees
                // the new orderId and billId.
                data.orderId = result.orderId;
                data.billId = result.billId;
                view.respReleaseHelpBean(data);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseHelpBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }

    public void user_releaseHelp(final ReleaseHelpBean data) {
        view.showProgress();

        List<MultipartBody.Part> partList = new ArrayList<>();
        // Each non-empty path becomes its own part, all under the same name img, so the server
        // receives a repeated field. Null or empty entries are skipped, and if every entry is
        // skipped the request still goes out with text parts only.
        for (String img : data.imgs) {
            if (!TextUtils.isEmpty(img))
                partList.add(OkHttps.prepareFilePart(view.getContext(), "img", img));
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("typeId", OkHttps.createPartFromString("" + data.typeId));
        map.put("schoolId", OkHttps.createPartFromString("" + data.schoolId));
        // Here content is concatenated with an empty string, so a null content is sent as the text
        // "null", unlike the form variant.
        map.put("content", OkHttps.createPartFromString("" + data.content));
        map.put("isAnonymity", OkHttps.createPartFromString("" + data.isAnonymity));
        map.put("needNum", OkHttps.createPartFromString("" + data.needNum));
        map.put("money", OkHttps.createPartFromString("" + data.money));
        ServiceUtil.createService(APIService.class).user_releaseHelp(partList, map).enqueue(new Callback<ApiResponseBody<ReleaseHelpBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseHelpBean>> call, Response<ApiResponseBody<ReleaseHelpBean>> response) {
                // Only the progress dialog is hidden here; the form variant also hides the loading
                // view.
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseHelpBean result = response.body().getResult();
                data.orderId = result.orderId;
                data.billId = result.billId;
                view.respReleaseHelpBean(data);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseHelpBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }

}
