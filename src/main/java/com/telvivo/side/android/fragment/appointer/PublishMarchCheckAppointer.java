/*
 * Sends the add, edit, category-list and detail requests for PublishMarchCheckFragment and reports
 * each outcome back to it. Each public method builds its parameters, including the token from
 * AccountUtil, and enqueues an asynchronous Retrofit call on an APIService built by ServiceUtil.
 * Each callback hides the fragment's progress or loading indicators before handing the result, a
 * null, or a toast to the view. Edits start at user_editInfo, which sorts the images into local
 * paths and existing references and sends a multipart request through user_editInfo_pic when any
 * local path exists, or a plain form request otherwise. The view given to the constructor is the
 * only state the methods share.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishMarchCheckFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.model.ReleaseTypeVO;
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

public class PublishMarchCheckAppointer extends BaseAppointer<PublishMarchCheckFragment> {

    /**
     * Hands the fragment to BaseAppointer, and every callback below uses it as view to drive
     * progress, loading, toasts and result delivery.
     */
    public PublishMarchCheckAppointer(PublishMarchCheckFragment view) {
        super(view);
    }

    /**
     * 添加信息
     */
    public void user_addInfo(int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark, String type, int type1) {
        // Sends the form as plain parameters with no images. Note the mapping: type1 goes out
        // under the key type and type under property_two, as in every add and edit method here.
        view.showProgress();
        // cla_id and type1 become text by concatenation, and remark + "" turns a null remark into
        // the text null. lng, lat and the other strings are passed as given.
        Map<String, String> map = Datas.paramsOf("cla_id", cla_id + "", "lng", lng, "lat", lat, "address", adress, "link_tel", link_tel, "title", title, "remark", remark + "", "type", type1+"","property_two",type, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_addInfo(map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Progress and the loading view are both hidden before the outcome is checked, so
                // they clear on success and on an error status alike.
                view.dismissProgress();
                view.inVisibleLoading();
                // A non-2xx status shows the HTTP reason phrase as a toast and returns, so
                // respAddInfo runs only for successful responses.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // getResult unwraps the payload from ApiResponseBody, and the bean goes to the
                // view unchanged.
                ReleaseInfoBean bean = response.body().getResult();
                view.respAddInfo(bean);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                // Network or conversion failures reach the user only as a toast with the
                // throwable's message. The view gets no respAddInfo call.
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * 添加信息 带图片
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark, String type, int type1, List<String> imgs) {
        view.showProgress();

        // Adds one multipart part named img for each image path. TextUtils.isEmpty skips null and
        // empty entries, so a list of blanks sends only the text fields.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) {
                MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext(), "img", img);
                parts.add(part);
            }
        }
        // Each text field becomes its own RequestBody part, under the same keys the plain
        // user_addInfo uses.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("cla_id", OkHttps.createPartFromString(cla_id + ""));
        // lng + "" and lat + "" turn a null coordinate into the text null rather than leaving it
        // out.
        map.put("lng", OkHttps.createPartFromString(lng + ""));
        map.put("lat", OkHttps.createPartFromString(lat + ""));
        map.put("address", OkHttps.createPartFromString(adress));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        map.put("property_two", OkHttps.createPartFromString(type));
        map.put("type", OkHttps.createPartFromString(type1 + ""));
        ServiceUtil.createService(APIService.class).user_addInfo(parts, map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // This callback pair dismisses progress only; it does not call inVisibleLoading as
                // the plain add does.
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean bean = response.body().getResult();
                view.respAddInfo(bean);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * 分类列表
     */
    public void app_claList() {
        // Shows the loading view instead of showProgress. Both callbacks later hide progress,
        // loading and inVisibleAll together.
        view.visibleLoading();
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_claList(map).enqueue(new Callback<ApiResponseBody<List<ReleaseTypeVO>>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<List<ReleaseTypeVO>>> call, Response<ApiResponseBody<List<ReleaseTypeVO>>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // Both error paths call respReleaseTypeList(null), so every outcome produces
                    // exactly one list callback and the view must read null as failure.
                    view.respReleaseTypeList(null);
                    return;
                }
                List<ReleaseTypeVO> vo = response.body().getResult();
                view.respReleaseTypeList(vo);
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
     * 详情
     */
    public void app_info(int id) {
        view.visibleLoading();
        // Reads the stored map location and sends its adress field under the key adress with the
        // id and token. vo is dereferenced directly, so AccountUtil must hold a location before
        // this is called.
        AMapLocationVO vo = AccountUtil.getInstance().getMapLocation();
        Map<String, String> map = Datas.paramsOf("id", id + "", "adress", vo.adress, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(map).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {

                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // As with the category list, each failure path still calls respInfoVO, passing
                    // null.
                    view.respInfoVO(null);
                    return;
                }
                InfoVO vo = response.body().getResult();
                view.respInfoVO(vo);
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
     * 编辑信息，有本地图片时改走带图片的接口
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark,String type,int type1, List<String> img) {
        // Progress is shown once for both routes. user_editInfo_pic never calls showProgress
        // itself and relies on this call.
        view.showProgress();

        List<String> oldImgs = new ArrayList<>();
        List<String> newImgs = new ArrayList<>();

        // Sorts every entry by F.isLocalPath: entries it accepts are new uploads, all others are
        // kept as existing references. For example, a local path p1 and a reference u1 give
        // newImgs [p1] and oldImgs [u1].
        for (String imgT : img) {
            if (F.isLocalPath(imgT)) {
                newImgs.add(imgT);
            } else {
                oldImgs.add(imgT);
            }
        }

        String oldImg = "";
        // Joins the old references with commas and then drops the last one, so [u1, u2] builds
        // "u1,u2," and ends as "u1,u2". The size check is needed because deleteCharAt(-1) on an
        // empty buffer throws. With no old images oldImg stays "".
        if (oldImgs.size() != 0){
            StringBuffer sb = new StringBuffer();
            for (String imgT : oldImgs) {
                sb.append(imgT);
                sb.append(",");
            }
            oldImg = sb.deleteCharAt(sb.length() - 1).toString();
        }
        // Any local image switches the edit to the multipart route, which gets only the new files
        // plus the joined references. The return keeps the plain request below from also being
        // sent.
        if (newImgs.size() != 0){
            user_editInfo_pic( id,  cla_id,  lng,  lat,  adress,  link_tel,  title,  remark, type, type1, newImgs,oldImg);
            return;
        }

        // The plain edit always includes old_pic, even as the empty string, along with the id
        // being edited.
        Map<String,String> map = Datas.paramsOf("id", id+"","cla_id", cla_id+"","old_pic", oldImg+"","lng", lng,"lat", lat,"address", adress,"link_tel", link_tel,"property_two", type,"title", title,"type", type1+"","remark", remark+"", "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_editInfo(map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean bean = response.body().getResult();
                // Edit results reuse respAddInfo, so the view handles add and edit outcomes in one
                // place.
                view.respAddInfo(bean);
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
     * 编辑信息 带图片
     */
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark, String type, int type1, List<String> imgs, String oldImg) {
        // Reached from user_editInfo after showProgress. Each non-empty new path becomes an img
        // file part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) {
                MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext(), "img", img);
                parts.add(part);
            }
        }
        Map<String, RequestBody> map = new HashMap<>();

        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("id", OkHttps.createPartFromString(id+ ""));
        map.put("cla_id", OkHttps.createPartFromString(cla_id+ ""));
        map.put("lng", OkHttps.createPartFromString(lng + ""));
        map.put("lat", OkHttps.createPartFromString(lat + ""));
        map.put("address", OkHttps.createPartFromString(adress));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        map.put("type", OkHttps.createPartFromString(type1 + ""));
        map.put("property_two", OkHttps.createPartFromString(type));
        // old_pic is added only when there are existing references to keep. The plain edit sends
        // it even when empty.
        if (!TextUtils.isEmpty(oldImg)) {
            map.put("old_pic", OkHttps.createPartFromString(oldImg + ""));
        }

        ServiceUtil.createService(APIService.class).user_editInfo(parts, map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Only progress is dismissed here; the loading view is left as it is.
                view.dismissProgress();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean bean = response.body().getResult();
                view.respAddInfo(bean);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.showToast(t.getMessage());
            }
        });
    }
}
