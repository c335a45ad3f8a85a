/*
 * Sends the requests behind publishing, editing and loading a red-packet listing, and reports each
 * outcome back to the fragment held as view. Listings without pictures go out as a plain string
 * form, and listings with pictures go out as multipart, with one img part per file. An edit sorts
 * its pictures into local paths and pictures already on the server. It joins the server ones into
 * old_pic and delegates to user_editInfo_pic when any local file exists. Every callback first
 * hides the progress indicator, then shows a toast or passes the unwrapped result to respAddInfo
 * or respInfoVO.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishRedPacketFragment;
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
 * Keeps no fields of its own, and each public method fires one asynchronous request. Calls made
 * close together can therefore finish in any order, and each callback updates view independently.
 */
public class PublishRedPacketAppointer extends BaseAppointer<PublishRedPacketFragment> {

    public PublishRedPacketAppointer(PublishRedPacketFragment view) {
        super(view);
    }

    /**
     * Publishes a listing with no pictures as a key/value form. The "" + prefix turns cla_id 7
     * into "7", and it would also turn a null remark into the text "null".
     */
    public void user_addInfo(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark) {
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "cla_id", "" + cla_id,
                "lng", lng,
                "lat", lat,
                "address", address,
                "link_tel", link_tel,
                "title", title,
                "remark", "" + remark,
                "token", AccountUtil.getInstance().getToken()
        );
        // enqueue runs the call asynchronously, so this method returns at once and the fragment
        // learns the result only through the callbacks below.
        ServiceUtil.createService(APIService.class)
                .user_addInfo(params)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        // isSuccessful is false for any HTTP status outside 200-299. In that case
                        // the toast shows the HTTP reason phrase, and respAddInfo is not called at
                        // all.
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // getResult unwraps the payload from the ApiResponseBody wrapper before it
                        // reaches the fragment.
                        ReleaseInfoBean data = response.body().getResult();
                        view.respAddInfo(data);

                    }

                    // Runs on transport or conversion errors rather than on HTTP error codes, and
                    // shows the throwable's message, which can be null.
                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Carries the same listing fields as user_addInfo but as multipart, so picture files can
     * travel with them. Every non-empty path becomes its own part under the shared name img: three
     * paths give three img parts, and an empty string is skipped.
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, List<String> pics) {
        view.showProgress();
        List<MultipartBody.Part> files = new ArrayList();
        for (String pic : pics) {
            if (TextUtils.isEmpty(pic)) {
                continue;
            }
            files.add(OkHttps.prepareFilePart(view.getContext(), "img", pic));
        }

        // Each text field is wrapped as a RequestBody so it can sit in the multipart body next to
        // the files. Here lng and lat go through "" +, while the other strings are passed on
        // unchanged.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        params.put("cla_id", OkHttps.createPartFromString("" + cla_id));
        params.put("lng", OkHttps.createPartFromString("" + lng));
        params.put("lat", OkHttps.createPartFromString("" + lat));
        params.put("address", OkHttps.createPartFromString(address));
        params.put("link_tel", OkHttps.createPartFromString(link_tel));
        params.put("title", OkHttps.createPartFromString(title));
        params.put("remark", OkHttps.createPartFromString(remark));
        ServiceUtil.createService(APIService.class)
                .user_addInfo(files, params)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    // These multipart callbacks only dismiss the progress indicator; they leave
                    // the loading view as it is.
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ReleaseInfoBean data = response.body().getResult();
                        view.respAddInfo(data);

                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.showToast(t.getMessage());
                    }
                });
    }


    /**
     * Loads the listing with the given id and shows the loading view rather than the progress
     * dialog.
     */
    public void app_info(int id) {
        view.visibleLoading();
        // Reads the stored map location and sends its adress value under the key spelled adress.
        AMapLocationVO aMapLocationVO = AccountUtil.getInstance().getMapLocation();
        Map<String, String> hashMap = Datas.paramsOf(
                "id", id + "",
                "adress", aMapLocationVO.adress,
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class)
                .app_info(hashMap)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        // All three indicators are hidden before branching, so the screen leaves
                        // its loading state on success and on error alike.
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            // Null tells the fragment the detail could not be loaded, and
                            // onFailure passes null the same way, so respInfoVO must accept it.
                            view.respInfoVO(null);
                            return;
                        }
                        InfoVO data = response.body().getResult();
                        view.respInfoVO(data);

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
     * Saves changes to listing id. pics may mix pictures already on the server with local paths,
     * and whether any local path is present decides between multipart and a plain form.
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, List<String> pics) {
        view.showProgress();
        // Already uploaded pictures are sent back as a comma-separated "old_pic"; local files need a multipart upload
        List<String> old_pics = new ArrayList<>();
        List<String> local_pics = new ArrayList<>();
        for (String pic : pics) {
            if (F.isLocalPath(pic)) {
                local_pics.add(pic);
            } else {
                old_pics.add(pic);
            }
        }
        // Server pictures are joined with commas: ["a.jpg", "b.jpg"] builds "a.jpg,b.jpg," and
        // deleteCharAt trims it to "a.jpg,b.jpg". The size check keeps deleteCharAt from running
        // on an empty buffer, where index -1 would throw.
        String old_old_pic = "";
        if (old_pics.size() != 0) {
            StringBuffer oc = new StringBuffer();
            for (String oP : old_pics) {
                oc.append(oP);
                oc.append(",");
            }
            oc.deleteCharAt(oc.length() - 1);
            old_old_pic = oc.toString();
        }
        // Only local_pics is handed on, so server pictures travel solely inside old_pic. Without
        // local files the plain form is used, and it sends old_pic even when it is empty.
        if (local_pics.size() != 0) {
            user_editInfo_pic(id, cla_id, lng, lat, address, link_tel, title, remark, local_pics, old_old_pic);
        } else {
            Map<String, String> params = Datas.paramsOf(
                    "id", id + "",
                    "cla_id", cla_id + "",
                    "old_pic", old_old_pic + "",
                    "lng", lng,
                    "lat", lat,
                    "address", address,
                    "link_tel", link_tel,
                    "title", title,
                    "remark", "" + remark,
                    "token", AccountUtil.getInstance().getToken()
            );

            ServiceUtil.createService(APIService.class)
                    .user_editInfo(params)
                    .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                        @Override
                        public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                            view.dismissProgress();
                            view.inVisibleLoading();
                            if (!response.isSuccessful()) {
                                view.showToast(response.message());
                                return;
                            }
                            ReleaseInfoBean data = response.body().getResult();
                            view.respAddInfo(data);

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
     * Calls no showProgress of its own, because user_editInfo has already shown progress before
     * delegating here; the callbacks below dismiss it.
     */
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, List<String> pics, String old_pic) {
        HashMap<String, RequestBody> params = new HashMap<>();
        List<MultipartBody.Part> files = new ArrayList();
        for (String pic : pics) {
            if (TextUtils.isEmpty(pic)) {
                continue;
            }
            files.add(OkHttps.prepareFilePart(view.getContext(), "img", pic));
        }
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        params.put("id", OkHttps.createPartFromString(id + ""));
        params.put("cla_id", OkHttps.createPartFromString(cla_id + ""));
        params.put("lng", OkHttps.createPartFromString(lng + ""));
        params.put("lat", OkHttps.createPartFromString(lat + ""));
        params.put("address", OkHttps.createPartFromString(address));
        params.put("link_tel", OkHttps.createPartFromString(link_tel));
        params.put("title", OkHttps.createPartFromString(title));
        params.put("remark", OkHttps.createPartFromString(remark));
        // old_pic is added only when non-empty, so a multipart edit with no remaining server
        // pictures leaves the field out entirely.
        if (!TextUtils.isEmpty(old_pic)) {
            params.put("old_pic", OkHttps.createPartFromString(old_pic));
        }
        ServiceUtil.createService(APIService.class)
                .user_editInfo(files, params)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        ReleaseInfoBean data = response.body().getResult();
                        view.respAddInfo(data);

                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.showToast(t.getMessage());
                    }
                });
    }
}
