/*
 * Sends the requests behind publishing, editing and loading a rent-house listing, with the extra
 * fields type, property_one and property_two, and reports results to the fragment held as view.
 * Listings without pictures are posted as a string form, and listings with pictures as multipart,
 * with one img part per non-empty path. An edit splits its pictures into local paths and pictures
 * already on the server. It joins the server ones into old_pic and routes to user_editInfo_pic
 * whenever a local path exists. Each callback hides the progress indicator, then either shows a
 * toast or passes the unwrapped result to respAddInfo or respInfoVO.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishRentHouseFragment;
import com.telvivo.side.android.http.APIService;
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
 * Holds no state beyond what BaseAppointer provides. Each method enqueues one request, and
 * overlapping calls report back to view in whatever order their responses arrive.
 */
public class PublishRentHouseAppointer extends BaseAppointer<PublishRentHouseFragment> {

    public PublishRentHouseAppointer(PublishRentHouseFragment view) {
        super(view);
    }

    /**
     * Posts a rent-house listing without pictures. type is an int converted with + "", so 2 is
     * sent as "2", and remark's "" + prefix would turn a null value into the text "null".
     */
    public void user_addInfo(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, int type, String property_one, String property_two) {
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "cla_id", "" + cla_id,
                "lng", lng,
                "lat", lat,
                "address", address,
                "link_tel", link_tel,
                "property_one", property_one,
                "property_two", property_two,
                "title", title,
                "type", type + "",
                "remark", "" + remark,
                "token", AccountUtil.getInstance().getToken()
        );
        // The call is queued asynchronously, so the method returns before any response, and the
        // fragment hears back only through this callback.
        ServiceUtil.createService(APIService.class)
                .user_addInfo(params)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        // A status outside 200-299 shows the HTTP reason phrase as a toast and
                        // skips respAddInfo entirely.
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // getResult pulls the ReleaseInfoBean out of the ApiResponseBody wrapper.
                        ReleaseInfoBean data = response.body().getResult();
                        view.respAddInfo(data);

                    }

                    // Runs for failures with no HTTP response, such as connection or parsing
                    // errors; t.getMessage() may be null and is shown as is.
                    @Override
                    public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Multipart version of user_addInfo. Empty paths are dropped, and every remaining path becomes
     * a separate img part, so ["x.jpg", "", "y.jpg"] uploads two files.
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, int type, String property_one, String property_two, List<String> pics) {
        view.showProgress();
        List<MultipartBody.Part> files = new ArrayList();
        for (String pic : pics) {
            if (TextUtils.isEmpty(pic)) {
                continue;
            }
            files.add(OkHttps.prepareFilePart(view.getContext(), "img", pic));
        }

        // Every text field becomes a RequestBody part. lng and lat are prefixed with "" +, so a
        // null coordinate becomes "null"; the property fields, address, link_tel, title and remark
        // go in unchanged.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        params.put("cla_id", OkHttps.createPartFromString("" + cla_id));
        params.put("lng", OkHttps.createPartFromString("" + lng));
        params.put("lat", OkHttps.createPartFromString("" + lat));
        params.put("address", OkHttps.createPartFromString(address));
        params.put("link_tel", OkHttps.createPartFromString(link_tel));
        params.put("title", OkHttps.createPartFromString(title));
        params.put("remark", OkHttps.createPartFromString(remark));
        params.put("type", OkHttps.createPartFromString(type + ""));
        params.put("property_one", OkHttps.createPartFromString(property_one));
        params.put("property_two", OkHttps.createPartFromString(property_two));
        ServiceUtil.createService(APIService.class)
                .user_addInfo(files, params)
                .enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                    // Only the progress indicator is dismissed here; the loading view is not
                    // touched on this path.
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
     * Requests one listing by id, sending just the id and the token, and shows the loading view
     * while it waits.
     */
    public void app_info(int id) {
        view.visibleLoading();
        Map<String, String> hashMap = Datas.paramsOf(
                "id", id + "",
                "token", AccountUtil.getInstance().getToken()
        );
        ServiceUtil.createService(APIService.class)
                .app_info(hashMap)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        // All three indicators are cleared first, so the screen leaves its loading
                        // state whichever branch follows.
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            // Passing null signals a failed load, and onFailure does the same, so
                            // respInfoVO has to handle a null argument.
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
     * Updates listing id. pics may hold local paths and pictures already on the server, and the
     * presence of any local path decides between a multipart and a plain-form request.
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, int type, String property_one, String property_two, List<String> pics) {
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
        // Server pictures are comma-joined: ["p1", "p2"] builds "p1,p2," and deleteCharAt removes
        // the last comma to leave "p1,p2". The size check keeps deleteCharAt from running on an
        // empty buffer, where index -1 would throw.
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
        // With any local file, the multipart method gets only local_pics plus the joined old_pic.
        // Otherwise the form below sends old_pic even when it is the empty string.
        if (local_pics.size() != 0) {
            user_editInfo_pic(id, cla_id, lng, lat, address, link_tel, title, remark, type, property_one, property_two, local_pics, old_old_pic);
        } else {
            Map<String, String> params = Datas.paramsOf(
                    "id", id + "",
                    "cla_id", cla_id + "",
                    "old_pic", old_old_pic + "",
                    "lng", lng,
                    "lat", lat,
                    "address", address,
                    "link_tel", link_tel,
                    "property_one", property_one,
                    "property_two", property_two,
                    "title", title,
                    "type", type + "",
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
     * Shows no progress itself, because user_editInfo calls showProgress before delegating and
     * these callbacks then dismiss it.
     */
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, int type, String property_one, String property_two, List<String> pics, String old_pic) {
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
        params.put("type", OkHttps.createPartFromString(type + ""));
        params.put("property_one", OkHttps.createPartFromString(property_one));
        params.put("property_two", OkHttps.createPartFromString(property_two));
        // old_pic is added only when non-empty, so a multipart edit where every remaining picture
        // is new omits the field altogether.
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
