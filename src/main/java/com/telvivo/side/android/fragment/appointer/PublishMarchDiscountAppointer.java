/*
 * Sends the add, edit and detail requests for PublishMarchDiscountFragment and returns each
 * outcome to it. These forms carry category id, coordinates, address, phone, title and remark,
 * with no type or property_two fields and no category-list request. Every method adds the
 * AccountUtil token and enqueues an asynchronous Retrofit call on an APIService from ServiceUtil.
 * The callbacks clear indicators and then pass a result, a null or a toast to the view.
 * user_editInfo sorts images into local paths and existing references and forwards to
 * user_editInfo_pic when any local path exists, so a maintainer adding an edit field must add it
 * on both routes.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishMarchDiscountFragment;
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

public class PublishMarchDiscountAppointer extends BaseAppointer<PublishMarchDiscountFragment> {

    /**
     * Stores the fragment in BaseAppointer so the callbacks can reach it as view.
     */
    public PublishMarchDiscountAppointer(PublishMarchDiscountFragment view) {
        super(view);
    }

    /**
     * 添加信息
     */
    public void user_addInfo(int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark) {
        // Plain add with no images. Only cla_id is converted from a number; remark + "" sends a
        // null remark as the text null.
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("cla_id", cla_id + "", "lng", lng, "lat", lat, "address", adress, "link_tel", link_tel, "title", title, "remark", remark + "", "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_addInfo(map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Progress and loading are hidden before the status check, so neither stays
                // visible after any reply.
                view.dismissProgress();
                view.inVisibleLoading();
                // On a non-2xx status the user sees only the reason phrase, and respAddInfo is
                // skipped.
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
                view.inVisibleLoading();
                // Failures end with a toast of the throwable's message and no result callback.
                view.showToast(t.getMessage());
            }
        });
    }

    /**
     * 添加信息 带图片
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark, List<String> imgs) {
        view.showProgress();

        // Builds an img file part for each non-empty path through OkHttps.prepareFilePart with the
        // fragment's context. Null or empty paths add no part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) {
                MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext(), "img", img);
                parts.add(part);
            }
        }
        // The text fields go as separate RequestBody parts under the same keys the plain add uses.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("cla_id", OkHttps.createPartFromString(cla_id + ""));
        map.put("lng", OkHttps.createPartFromString(lng + ""));
        map.put("lat", OkHttps.createPartFromString(lat + ""));
        map.put("address", OkHttps.createPartFromString(adress));
        map.put("link_tel", OkHttps.createPartFromString(link_tel));
        map.put("title", OkHttps.createPartFromString(title));
        map.put("remark", OkHttps.createPartFromString(remark));
        ServiceUtil.createService(APIService.class).user_addInfo(parts, map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Unlike the plain add, only progress is dismissed in these callbacks.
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
     * 详情
     */
    public void app_info(int id) {
        view.visibleLoading();
        // The detail request sends the stored location's adress under the key adress.
        // getMapLocation must return an object, since vo.adress is read without a check.
        AMapLocationVO vo = AccountUtil.getInstance().getMapLocation();
        Map<String, String> map = Datas.paramsOf("id", id + "", "adress", vo.adress, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(map).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {

                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                // Both error paths pass null to respInfoVO after a toast, so the view gets one
                // call per request and must treat null as no data.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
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
    public void user_editInfo(int id, int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark, List<String> img) {
        // Shows progress for both edit routes; the multipart method relies on it.
        view.showProgress();

        List<String> oldImgs = new ArrayList<>();
        List<String> newImgs = new ArrayList<>();

        // Each entry accepted by F.isLocalPath is queued for upload, and every other entry is kept
        // as an existing reference.
        for (String imgT : img) {
            if (F.isLocalPath(imgT)) {
                newImgs.add(imgT);
            } else {
                oldImgs.add(imgT);
            }
        }

        String oldImg = "";
        // Comma-joins the kept references and trims the trailing comma: [u1] gives "u1," and then
        // "u1". The check prevents deleteCharAt(-1) from throwing on an empty buffer, and oldImg
        // stays "" when nothing is kept.
        if (oldImgs.size() != 0){
            StringBuffer sb = new StringBuffer();
            for (String imgT : oldImgs) {
                sb.append(imgT);
                sb.append(",");
            }
            oldImg = sb.deleteCharAt(sb.length() - 1).toString();
        }
        // Any new local image sends the whole edit as multipart with only the new files and the
        // joined references. The return prevents a second, plain request.
        if (newImgs.size() != 0){
            user_editInfo_pic( id,  cla_id,  lng,  lat,  adress,  link_tel,  title,  remark, newImgs,oldImg);
            return;
        }

        // With no new files, the plain edit sends old_pic on every call, even as "".
        Map<String,String> map = Datas.paramsOf("id", id+"","cla_id", cla_id+"","old_pic", oldImg+"","lng", lng,"lat", lat,"address", adress,"link_tel", link_tel,"title", title,"remark", remark+"", "token", AccountUtil.getInstance().getToken());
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
                // The edit result is delivered through respAddInfo, the same callback the add
                // uses.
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
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String adress, String link_tel, String title, String remark, List<String> imgs, String oldImg) {
        // Called after user_editInfo has shown progress. Only non-empty new paths become img
        // parts.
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
        // old_pic is omitted when no existing references remain, unlike the plain edit request.
        if (!TextUtils.isEmpty(oldImg)) {
            map.put("old_pic", OkHttps.createPartFromString(oldImg + ""));
        }

        ServiceUtil.createService(APIService.class).user_editInfo(parts, map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {

            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Only progress is dismissed here, and a non-2xx status ends with a toast.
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
