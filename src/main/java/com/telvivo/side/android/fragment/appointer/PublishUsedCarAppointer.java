/*
 * Sends the publish form of a listing to the server and loads an existing entry for editing. Each
 * method builds its fields together with the account token from AccountUtil and enqueues an
 * asynchronous Retrofit call on APIService. The callbacks hide the progress or loading indicators
 * first. They then either hand the decoded result to the view through respAddInfo or respInfoVO,
 * or show the failure text as a toast. Requests without images go as a plain string map, and those
 * with images go as multipart file parts plus a map of text parts; user_editInfo sorts its image
 * list to pick one of these two shapes.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishUsedCarFragment;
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
 * Presenter bound to PublishUsedCarFragment; no method returns a value, and every outcome reaches
 * the fragment only through its view callbacks.
 */
public class PublishUsedCarAppointer extends BaseAppointer<PublishUsedCarFragment> {

    public PublishUsedCarAppointer(PublishUsedCarFragment fragment){
        super(fragment);
    }

    /**
     * Creates a listing without images; the method returns right after enqueueing, so a successful
     * result only arrives later in respAddInfo.
     */
    public void user_addInfo(int cla_i, String lng, String lat, String address, String link_tel,
                             String title, String remark, int type,String property_one){
        view.showProgress();
        // Fields are listed as key then value; numeric fields become text by concatenation, and
        // the same concatenation turns a null remark into the text "null".
        Map<String, String> params = Datas.paramsOf("cla_id", "" + cla_i, "lng", lng, "lat", lat, "address", address, "link_tel", link_tel,
                "property_one", property_one, "title", title, "type", "" + type, "remark", "" + remark, "token", AccountUtil
                .getInstance().getToken());
        // enqueue sends the request off the calling thread; onResponse handles any HTTP reply, and
        // onFailure handles transport or conversion errors.
        ServiceUtil.createService(APIService.class).user_addInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Both indicators are cleared before the status check, so neither stays visible
                // after a non-2xx reply.
                view.dismissProgress();
                view.inVisibleLoading();
                // isSuccessful is false for any status outside 200 to 299, and in that case the
                // HTTP reason phrase becomes the toast text.
                if(!response.isSuccessful()){
                    view.showToast(response.message());
                    return;
                }
                // The envelope's result payload is handed to the view as it is.
                ReleaseInfoBean releaseInfoBean = response.body().getResult();
                view.respAddInfo(releaseInfoBean);
            }

            // Runs when no HTTP reply was obtained, such as after a network error; the indicators
            // are cleared and the exception message is shown.
            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }
    /**
     * Creates a listing whose images travel as multipart file parts; the text fields match
     * user_addInfo, but each one becomes its own RequestBody part.
     */
    public void user_addInfo_pic(int cla_i, String lng, String lat, String address, String link_tel,
                             String title, String remark, int type,String property_one,List<String> img){
        view.showProgress();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Null or empty paths are skipped, so a list of "" and "/a.jpg" yields a single file part;
        // every part uses the same form name "img".
        for(String var:img){
            if (!TextUtils.isEmpty(var))
                parts.add(OkHttps.prepareFilePart(view.getContext(), "img", var));
        }
        // Each entry is a separate text part keyed by its field name; lng and lat are concatenated
        // with "", so a null coordinate is sent as "null".
        Map<String,RequestBody>  map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("cla_id",OkHttps.createPartFromString(""+cla_i));
        map.put("lng",OkHttps.createPartFromString(""+lng));
        map.put("lat",OkHttps.createPartFromString(""+lat));
        map.put("address",OkHttps.createPartFromString(address));
        map.put("link_tel",OkHttps.createPartFromString(link_tel));
        map.put("title",OkHttps.createPartFromString(title));
        map.put("remark",OkHttps.createPartFromString(remark));
        map.put("type",OkHttps.createPartFromString(""+type));
        map.put("property_one",OkHttps.createPartFromString(property_one));
        ServiceUtil.createService(APIService.class).user_addInfo(parts,map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                if(!response.isSuccessful()){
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
     * Loads entry id into the form, sending the stored location's adress field under the key
     * "adress" as written. Every outcome ends in respInfoVO, with null on any failure.
     */
    public void app_info(int id){
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        // getMapLocation must return a non-null object, since its adress field is read directly.
        Map<String, String> params = Datas.paramsOf("id", "" + id, "adress", mapLocation.adress, "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(params).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                // inVisibleAll runs on every outcome, and it runs before the result or null is
                // delivered.
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // A null result tells the view that no entry was loaded, here and in onFailure
                    // alike.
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
     * Updates entry item_id. An image entry that F.isLocalPath accepts is sent as a file; any
     * other entry is sent back as text in old_pic. Progress is shown here once, for either route.
     */
    public void user_editInfo(int item_id, int cla_i, String lng, String lat, String address, String link_tel,
                             String title, String remark, int type,String property_one,List<String> img){
        view.showProgress();
        List<String> old_img_list = new ArrayList<>();
        List<String> new_img_list = new ArrayList<>();
        for (String s : img) {
            if (F.isLocalPath(s)) {
                new_img_list.add(s);
            } else {
                old_img_list.add(s);
            }
        }
        // old_img stays "" when no entries were kept.
        String old_img = "";
        if (old_img_list.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (String id : old_img_list) {
                stringBuffer.append(id).append(",");
            }
            // The size check above keeps deleteCharAt off an empty buffer, where index -1 would
            // throw. For example, "12" and "15" build "12,15,", and dropping the last comma gives
            // "12,15".
            old_img = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }
        // Any entry that F.isLocalPath accepts sends the request down the multipart route, which
        // also carries the kept entries in old_pic.
        if (new_img_list.size() != 0) {
            user_editInfo_pic(item_id, cla_i,lng,lat,address,link_tel,title,remark,type,property_one,new_img_list, old_img);
        } else {
            // With no new files, old_pic is always sent, and it is sent as "" when nothing was
            // kept.
            Map<String, String> params = Datas.paramsOf("id", "" + item_id, "cla_id", "" + cla_i, "old_pic", "" + old_img,
                    "lng", lng, "lat", lat, "address", address, "link_tel", link_tel, "property_one", property_one, "title", title,
                    "type", "" + type, "remark", "" + remark, "token", AccountUtil.getInstance().getToken());
            ServiceUtil.createService(APIService.class).user_editInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    if(!response.isSuccessful()){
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
     * Multipart edit that does not show progress itself. Its callbacks dismiss the progress the
     * caller showed, as user_editInfo does before delegating here.
     */
    public void user_editInfo_pic(int item_id,int cla_i, String lng, String lat, String address, String link_tel,
                                  String title, String remark, int type,String property_one,List<String> img,String old_pic){
        List<MultipartBody.Part> parts = new ArrayList<>();
        for(String var:img){
            if (!TextUtils.isEmpty(var))
                parts.add(OkHttps.prepareFilePart(view.getContext(), "img", var));
        }
        Map<String,RequestBody>  map = new HashMap<>();
        map.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        map.put("id",OkHttps.createPartFromString(""+item_id));
        map.put("cla_id",OkHttps.createPartFromString(""+cla_i));
        map.put("lng",OkHttps.createPartFromString(""+lng));
        map.put("lat",OkHttps.createPartFromString(""+lat));
        map.put("address",OkHttps.createPartFromString(address));
        map.put("link_tel",OkHttps.createPartFromString(link_tel));
        map.put("title",OkHttps.createPartFromString(title));
        map.put("remark",OkHttps.createPartFromString(remark));
        map.put("type",OkHttps.createPartFromString(""+type));
        map.put("property_one",OkHttps.createPartFromString(property_one));
        // Unlike the string-map route, old_pic is left out entirely when empty instead of being
        // sent as "".
        if (!TextUtils.isEmpty(old_pic)) {
            map.put("old_pic", OkHttps.createPartFromString(old_pic));
        }
        // The reply goes to respAddInfo, the same as for a create.
        ServiceUtil.createService(APIService.class).user_editInfo(parts,map).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                if(!response.isSuccessful()){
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
        });    }

}
