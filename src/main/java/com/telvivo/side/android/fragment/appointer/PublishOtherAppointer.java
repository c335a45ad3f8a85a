/*
 * Creates, loads and edits info posts that can carry pictures, sending them to the remote API for
 * a fragment. Text-only requests use a flat string map. Picture requests are multipart: each
 * non-empty path becomes an "img" file part, and each field becomes a text part. Editing first
 * sorts the given pictures into local files to upload and remote ones to keep. If there is
 * anything new to upload, it hands off to the multipart edit; otherwise it sends the kept list in
 * a plain form. Every create or edit result goes to respAddInfo. The multipart callbacks dismiss
 * only the progress dialog, while the form callbacks also hide the loading state.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishOtherFragment;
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

public class PublishOtherAppointer extends BaseAppointer<PublishOtherFragment> {

    public PublishOtherAppointer(PublishOtherFragment view) {
        super(view);
    }

    /**
     * Text-only create with the same fields as user_addInfo_pic. ""+remark turns a null remark
     * into "null".
     */
    public void user_addInfo(int cla_id,String lng,String lat,String address,String link_tel,String title,String remark){
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "cla_id",""+cla_id,
                "lng",lng,
                "lat",lat,
                "address",address,
                "link_tel",link_tel,
                "title",title,
                "remark",""+remark,
                "token",
                AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_addInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if(!response.isSuccessful()){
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
     * pics must not be null. Null or empty entries are skipped, so a list like ["", "/x.jpg"]
     * yields one file part. Each part is read through the view's context under the field name
     * "img". If every entry is empty, the request still goes out with no files.
     */
    public void user_addInfo_pic(int cla_id,String lng,String lat,String address,String link_tel,String title,String remark,List<String> pics) {
        view.showProgress();
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String pic : pics){
            if (!TextUtils.isEmpty(pic)) {
                files.add(OkHttps.prepareFilePart(view.getContext(), "img", pic));
            }
        }
        Map<String, RequestBody> params =new HashMap<>();
        // The token and the numeric and text fields become separate multipart text parts. lng and
        // lat are joined to "" first, so a null becomes the text "null", while address, link_tel,
        // title and remark are passed as they are.
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        params.put("cla_id", OkHttps.createPartFromString(""+cla_id));
        params.put("lng", OkHttps.createPartFromString(""+lng));
        params.put("lat", OkHttps.createPartFromString(""+lat));
        params.put("address", OkHttps.createPartFromString(address));
        params.put("link_tel", OkHttps.createPartFromString(link_tel));
        params.put("title", OkHttps.createPartFromString(title));
        params.put("remark", OkHttps.createPartFromString(remark));

        ServiceUtil.createService(APIService.class).user_addInfo(files,params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Only the progress dialog is dismissed here; the loading state is left unchanged
                // on this path.
                view.dismissProgress();
                if(!response.isSuccessful()){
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
     * Same load as in the text-only fragment. The saved map location must exist, and its address
     * goes under the key "adress". respInfoVO receives null on HTTP error or failure, so the view
     * always gets one callback.
     */
    public void  app_info(int id){
        view.visibleLoading();
        AMapLocationVO mapAMapLocationVO=AccountUtil.getInstance().getMapLocation();
        Map<String, String> params = Datas.paramsOf(
                "id",""+id,
                "adress",mapAMapLocationVO.adress,
                "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).app_info(params).enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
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
     * This is the entry point for edits. It shows the progress dialog itself, and that dialog is
     * also the one user_editInfo_pic's callbacks later dismiss.
     */
    public void user_editInfo(int id,int cla_id,String lng,String lat,String address,String link_tel,String title,String remark,List<String> pics){
        view.showProgress();

        List<String> oldpics = new ArrayList<>();
        List<String> addPics = new ArrayList<>();

        // F.isLocalPath decides each picture's role: local paths are new files to upload, and
        // anything else is treated as an existing picture to keep.
        for (String pic:pics){
            if(F.isLocalPath(pic)){
                addPics.add(pic);
            }else{
                oldpics.add(pic);
            }
        }
        // Existing pictures are joined with commas. For example, ["a.jpg","b.jpg"] builds
        // "a.jpg,b.jpg," and deleteCharAt drops the final comma to give "a.jpg,b.jpg". With no
        // existing pictures, oldPic stays "".
        String oldPic = "";
        if(oldpics.size()!=0){
            StringBuffer stringBuffer = new StringBuffer();
            for (String pic:oldpics){
                stringBuffer.append(pic).append(",");
            }
            oldPic = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
        }
        // Any new local file sends the whole edit through multipart with the kept list attached.
        // The return stops the form request below from also being sent.
        if(addPics.size()!=0) {
            user_editInfo_pic(id,cla_id,lng,lat,address,link_tel,title,remark,addPics,oldPic);
            return;
        }
        // With nothing to upload, a plain form is sent, and old_pic is always present, as "" when
        // no picture is kept.
        Map<String, String> params = Datas.paramsOf(
                "id",""+id,
                "cla_id",""+cla_id,
                "old_pic",""+oldPic,
                "lng",lng,
                "lat",lat,
                "address",address,
                "link_tel",link_tel,
                "title",title,
                "remark",""+remark,
                "token",
                AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class).user_editInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                if(!response.isSuccessful()){
                    view.showToast(response.message());
                    return;
                }
                ReleaseInfoBean result = response.body().getResult();
                // Edit results reuse respAddInfo, so the view handles create and edit outcomes
                // through the same method.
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
     * This does not show progress itself; it relies on the caller, as user_editInfo does, having
     * shown the dialog that its callbacks dismiss. Empty entries in pics are skipped, as in
     * user_addInfo_pic.
     */
    public void user_editInfo_pic(int id,int cla_id,String lng,String lat,String address,String link_tel,String title,String remark,List<String> pics,String oldPic){
        List<MultipartBody.Part> files = new ArrayList<>();
        for (String pic : pics){
            if (!TextUtils.isEmpty(pic)) {
                files.add(OkHttps.prepareFilePart(view.getContext(), "img", pic));
            }
        }

        Map<String, RequestBody> params =new HashMap<>();
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken()));
        params.put("id", OkHttps.createPartFromString(""+id));
        params.put("cla_id", OkHttps.createPartFromString(""+cla_id));
        params.put("lng", OkHttps.createPartFromString(""+lng));
        params.put("lat", OkHttps.createPartFromString(""+lat));
        params.put("address", OkHttps.createPartFromString(address));
        params.put("link_tel", OkHttps.createPartFromString(link_tel));
        params.put("title", OkHttps.createPartFromString(title));
        params.put("remark", OkHttps.createPartFromString(remark));
        // old_pic is added only when some existing picture is kept, unlike the form path, which
        // always sends the key.
        if(!TextUtils.isEmpty(oldPic)){
            params.put("old_pic", OkHttps.createPartFromString(oldPic));
        }
        ServiceUtil.createService(APIService.class).user_editInfo(files,params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // As with the multipart create, only the progress dialog is dismissed, and success
                // passes the result to respAddInfo.
                view.dismissProgress();
                if(!response.isSuccessful()){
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
}
