/*
 * Sends the listing form of the bound PublishUsedHouseFragment to the server and loads an existing
 * record back into it. Each public method builds request parameters from the form values plus the
 * account token read from AccountUtil at call time, enqueues an asynchronous call on an APIService
 * created by ServiceUtil, and reports back through the fragment's progress, loading, toast and
 * resp callbacks. The add methods send no record id, while the edit methods send one.
 * user_editInfo sorts its images by F.isLocalPath and hands off to user_editInfo_pic whenever a
 * local file has to be uploaded. Each callback dismisses progress and then either passes on the
 * parsed result or shows the error message as a toast.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishUsedHouseFragment;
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
 * Declares no fields of its own; every callback reaches the screen through the inherited view.
 */
public class PublishUsedHouseAppointer extends BaseAppointer<PublishUsedHouseFragment> {

    public PublishUsedHouseAppointer(PublishUsedHouseFragment view) {
        super(view);
    }

    /**
     * Sends the listing as plain key/value parameters without images. cla_id and type go out as
     * decimal strings, so for example cla_id 7 is sent as "7", and the parsed result reaches
     * view.respAddInfo only on an HTTP success.
     */
    public void user_addInfo(int cla_id, String lng, String lat, String address, String link_tel
            , String title, String remark, int type, String property_one, String property_two) {
        // Progress is shown before the call is enqueued, and both callbacks below dismiss it, so
        // it never stays up once the request ends.
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("cla_id", "" + cla_id
                , "lng", lng
                , "lat", lat
                , "address", address
                , "link_tel", link_tel
                , "property_one", property_one
                , "property_two", property_two
                , "title", title
                , "type", "" + type
                , "remark", "" + remark
                , "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class)
                .user_addInfo(map)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        // A status outside the 2xx range shows the HTTP reason phrase and returns
                        // early, so the body is only parsed for successful responses.
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ReleaseInfoBean result = response.body().getResult();
                        view.respAddInfo(result);
                    }

                    // Reached when the request cannot complete or its response cannot be
                    // processed; the throwable's message is shown and respAddInfo is not called.
                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.showToast(t.getMessage());
                    }
                });
    }


    /**
     * Multipart form of user_addInfo: each non-empty image path becomes a file part named img, and
     * each text field becomes its own RequestBody in the map, keyed by the same names the plain
     * request uses.
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String address, String link_tel
            , String title, String remark, int type, String property_one, String property_two, List<String> images) {
        view.showProgress();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // images must be non-null, because the for-each loop dereferences it; TextUtils.isEmpty
        // skips both null and empty paths, so a list holding only blanks sends no file parts at
        // all.
        for (String path : images) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // Every file part carries the same name img, so several images go out as repeated
            // fields in list order.
            MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext()
                    , "img", path);
            parts.add(part);
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("cla_id", OkHttps.createPartFromString(cla_id + ""));
        map.put("lng", OkHttps.createPartFromString(lng + ""));
        map.put("lat", OkHttps.createPartFromString(lat + ""));
        map.put("address", OkHttps.createPartFromString(address));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        map.put("type", OkHttps.createPartFromString(type + ""));
        map.put("property_one", OkHttps.createPartFromString(property_one));
        map.put("property_two", OkHttps.createPartFromString(property_two));

        ServiceUtil.createService(APIService.class)
                .user_addInfo(parts, map)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    // These callbacks dismiss progress but, unlike user_addInfo, do not call
                    // inVisibleLoading.
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ReleaseInfoBean result = response.body().getResult();
                        view.respAddInfo(result);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Fetches one record by id so the form can be filled. The stored map location must be
     * non-null, because its adress field is read directly and sent under the key adress.
     */
    public void app_info(int id) {
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        Map<String, String> map = Datas.paramsOf("id", "" + id
                , "adress", mapLocation.adress
                , "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class)
                .app_info(map)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        // All loading overlays are hidden before any result or error reaches the
                        // view, whatever the outcome.
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            // On an error status, and again on failure, respInfoVO receives null,
                            // so the view must accept null as meaning that no record is available.
                            view.respInfoVO(null);
                            return;
                        }
                        InfoVO result = response.body().getResult();
                        view.respInfoVO(result);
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
     * Updates record id. Paths that F.isLocalPath accepts must be uploaded as files; the others
     * are kept and sent back by path in old_pic.
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String address, String link_tel
            , String title, String remark, int type, String property_one, String property_two, List<String> images) {
        view.showProgress();
        List<String> oldPath = new ArrayList<>();
        List<String> newPath = new ArrayList<>();
        String old_pic = "";
        // Example: for [A, B, C] where only C passes F.isLocalPath, oldPath becomes [A, B] and
        // newPath becomes [C]. Unlike the upload methods, this loop does not skip empty paths.
        for (String path : images) {
            if (F.isLocalPath(path)) {
                newPath.add(path);
            } else {
                oldPath.add(path);
            }
        }
        // Joins the kept paths: [A, B] gives "A,B,", and the trailing comma is then removed to
        // give "A,B". The size check guarantees at least one comma, so deleteCharAt never receives
        // index -1.
        if (oldPath.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String one : oldPath) {
                stringBuffer.append(one);
                stringBuffer.append(",");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            old_pic = stringBuffer.toString();
        }

        // Any local file forces the multipart request, which carries old_pic along with the new
        // files. The progress shown above stays up until that request's callbacks dismiss it.
        if (newPath.size() != 0) {
            user_editInfo_pic(id, cla_id, lng, lat, address, link_tel, title, remark, type, property_one, property_two, newPath, old_pic);
            return;
        }

        // On this path old_pic is always sent, as an empty string when nothing was kept, whereas
        // the multipart path leaves it out when it is empty.
        Map<String, String> map = Datas.paramsOf("id", "" + id
                , "cla_id", "" + cla_id
                , "old_pic", "" + old_pic
                , "lng", lng
                , "lat", lat
                , "address", address
                , "link_tel", link_tel
                , "property_one", property_one
                , "property_two", property_two
                , "title", title
                , "type", "" + type
                , "remark", "" + remark
                , "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class)
                .user_editInfo(map)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ReleaseInfoBean result = response.body().getResult();
                        view.respAddInfo(result);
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
     * Multipart edit that uploads images as img file parts and sends the kept paths in old_pic. It
     * never calls showProgress itself and relies on user_editInfo to have shown it, yet both
     * callbacks dismiss it.
     */
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String address, String link_tel
            , String title, String remark, int type, String property_one, String property_two, List<String> images, String old_pic) {

        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : images) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext()
                    , "img", path);
            parts.add(part);
        }
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("id", OkHttps.createPartFromString(id + ""));
        map.put("cla_id", OkHttps.createPartFromString(cla_id + ""));
        map.put("lng", OkHttps.createPartFromString(lng + ""));
        map.put("lat", OkHttps.createPartFromString(lat + ""));
        map.put("address", OkHttps.createPartFromString(address));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        map.put("type", OkHttps.createPartFromString(type + ""));
        map.put("property_one", OkHttps.createPartFromString(property_one));
        map.put("property_two", OkHttps.createPartFromString(property_two));
        // old_pic is added only when non-empty, so an edit whose images are all local sends no
        // old_pic part.
        if (!TextUtils.isEmpty(old_pic)) {
            map.put("old_pic", OkHttps.createPartFromString(old_pic));
        }

        ServiceUtil.createService(APIService.class)
                .user_editInfo(parts, map)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ReleaseInfoBean result = response.body().getResult();
                        // Edit results go to respAddInfo just as add results do, so the view
                        // handles both through one callback.
                        view.respAddInfo(result);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.showToast(t.getMessage());
                    }
                });
    }
}
