/*
 * Submits a listing's publish form to the server and fetches an existing entry so it can be
 * edited. Every method pairs the form fields with the token from AccountUtil and enqueues an
 * asynchronous Retrofit call on APIService. Replies are handled in anonymous callbacks that clear
 * indicators before forwarding the result to respAddInfo or respInfoVO, or before toasting the
 * error text. A create or edit without new files is sent as a string map, and one with files is
 * sent as multipart. For edits, user_editInfo splits the images and decides which of the two edit
 * calls to make.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishUsedGoodsFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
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

/**
 * Presenter for PublishUsedGoodsFragment; every method is void and reports only through the
 * fragment's view callbacks.
 */
public class PublishUsedGoodsAppointer extends BaseAppointer<PublishUsedGoodsFragment> {

    public PublishUsedGoodsAppointer(PublishUsedGoodsFragment fragment) {
        super(fragment);
    }

    /**
     * Creates a listing with no images. The call is asynchronous, so respAddInfo receives the
     * result after this method has returned.
     */
    public void user_addInfo(int cla_i, String lng, String lat, String address, String link_tel,
                             String title, String remark, int type, String property_one) {
        view.showProgress();
        // The arguments run as key, value pairs; concatenating with "" renders the ints as text,
        // and it renders a null remark as "null".
        Map<String, String> params = Datas.paramsOf("cla_id", "" + cla_i, "lng", lng, "lat", lat, "address", address, "link_tel", link_tel,
                "property_one", property_one, "title", title, "type", "" + type, "remark", "" + remark, "token", AccountUtil.getInstance().getToken());
        // onResponse receives every HTTP reply, error statuses included, and onFailure receives
        // I/O or conversion exceptions.
        ServiceUtil.createService(APIService.class).user_addInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Indicators are hidden first, so they disappear whatever the status turns out to
                // be.
                view.dismissProgress();
                view.inVisibleLoading();
                // Any status outside the 2xx range is reported by showing its reason phrase and
                // stopping there.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // Only the result field of the response envelope reaches the view.
                ReleaseInfoBean releaseInfoBean = response.body().getResult();
                view.respAddInfo(releaseInfoBean);
            }

            // Runs when the request produced no reply at all; the throwable's message becomes the
            // toast.
            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Multipart variant of user_addInfo: each image path becomes a file part, and each field
     * becomes a text RequestBody.
     */
    public void user_addInfo_pic(int cla_i, String lng, String lat, String address, String link_tel, String title, String remark,
                                 int type, String property_one, List<String> img) {
        view.showProgress();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Paths that are null or empty are dropped, and all remaining files share the part name
        // "img".
        for (String var : img) {
            if (!TextUtils.isEmpty(var))
                parts.add(OkHttps.prepareFilePart(view.getContext(), "img", var));
        }
        // Keys mirror the string-map create; a null lng or lat reaches the server as the text
        // "null" because of the concatenation.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("cla_id", OkHttps.createPartFromString("" + cla_i));
        map.put("lng", OkHttps.createPartFromString("" + lng));
        map.put("lat", OkHttps.createPartFromString("" + lat));
        map.put("address", OkHttps.createPartFromString(address));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        map.put("type", OkHttps.createPartFromString("" + type));
        map.put("property_one", OkHttps.createPartFromString(property_one));
        ServiceUtil.createService(APIService.class).user_addInfo(parts, map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean releaseInfoBean = response.body().getResult();
                view.respAddInfo(releaseInfoBean);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());

            }
        });
    }

    /**
     * Fetches entry id together with the stored location's adress. The view gets respInfoVO on
     * every path, with null standing for failure.
     */
    public void app_info(int id) {
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        // The stored map location must be non-null here, because its adress field is dereferenced
        // without a check.
        Map<String, String> params = Datas.paramsOf("id", "" + id, "adress", mapLocation.adress, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(params).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                // The whole form area is hidden before either outcome is delivered.
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // Passing null lets the view treat an error status the same way as a transport
                    // failure.
                    view.respInfoVO(null);
                    return;
                }
                InfoVO infoVO = response.body().getResult();
                view.respInfoVO(infoVO);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<InfoVO>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                view.respInfoVO(null);
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * Edits entry item_id, sorting each image into new files, those F.isLocalPath accepts, or kept
     * entries, all the rest. Progress is shown once here for both routes.
     */
    public void user_editInfo(int item_id, int cla_i, String lng, String lat, String address, String link_tel,
                              String title, String remark, int type, String property_one, List<String> img) {
        view.showProgress();
        List<String> old_img_list = new ArrayList<>();
        List<String> new_img_list = new ArrayList<>();
        // The order of entries is kept within each list.
        for (String s : img) {
            if (F.isLocalPath(s)) {
                new_img_list.add(s);
            } else {
                old_img_list.add(s);
            }
        }
        // Stays "" unless at least one entry was kept.
        String old_img = "";
        if (old_img_list.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String id : old_img_list) {
                stringBuffer.append(id).append(",");
            }
            // Trailing-comma removal is guarded by the size check, since an empty buffer would
            // give index -1. For example, "7", "9" and "11" become "7,9,11," and then "7,9,11".
            old_img = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }
        // Even one new file makes the whole edit go multipart, with the kept entries passed along
        // as old_pic.
        if (new_img_list.size() != 0) {
            user_editInfo_pic(item_id, cla_i, lng, lat, address, link_tel, title, remark, type, property_one, new_img_list, old_img);
        } else {
            // old_pic is always present on this route, and it is empty text when no entries were
            // kept.
            Map<String, String> params = Datas.paramsOf("id", "" + item_id, "cla_id", "" + cla_i, "old_pic", "" + old_img,
                    "lng", lng, "lat", lat, "address", address, "link_tel", link_tel, "property_one", property_one, "title", title,
                    "type", "" + type, "remark", "" + remark, "token", AccountUtil.getInstance().getToken());
            ServiceUtil.createService(APIService.class).user_editInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        return;
                    }
                    ReleaseInfoBean releaseInfoBean = response.body().getResult();
                    view.respAddInfo(releaseInfoBean);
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

    /**
     * Sends an edit as multipart; its callbacks dismiss progress that the caller must already have
     * shown, as user_editInfo does.
     */
    public void user_editInfo_pic(int item_id, int cla_i, String lng, String lat, String address, String link_tel,
                                  String title, String remark, int type, String property_one, List<String> img, String old_pic) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String var : img) {
            if (!TextUtils.isEmpty(var))
                parts.add(OkHttps.prepareFilePart(view.getContext(), "img", var));
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("id", OkHttps.createPartFromString("" + item_id));
        map.put("cla_id", OkHttps.createPartFromString("" + cla_i));
        map.put("lng", OkHttps.createPartFromString("" + lng));
        map.put("lat", OkHttps.createPartFromString("" + lat));
        map.put("address", OkHttps.createPartFromString(address));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        map.put("type", OkHttps.createPartFromString("" + type));
        map.put("property_one", OkHttps.createPartFromString(property_one));
        // old_pic is added only when it is non-empty, whereas the string-map edit sends it even
        // when empty.
        if (!TextUtils.isEmpty(old_pic)) {
            map.put("old_pic", OkHttps.createPartFromString(old_pic));
        }
        // A successful edit reports back through respAddInfo, exactly as a create does.
        ServiceUtil.createService(APIService.class).user_editInfo(parts, map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean releaseInfoBean = response.body().getResult();
                view.respAddInfo(releaseInfoBean);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }
}
