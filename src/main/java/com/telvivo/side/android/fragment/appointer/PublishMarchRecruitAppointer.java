/*
 * Sends the recruit form of a publish screen to the server and hands each outcome back to the
 * owning fragment. Every public method builds request fields that include the stored account
 * token, enqueues an asynchronous Retrofit call and, in the callback, hides the busy indicators
 * and passes the result or an error message to the view. A post without pictures goes as a plain
 * field map, and a post with pictures goes as multipart file and text parts. Editing sorts the
 * picture list itself and forwards to the multipart variant when any new local file is present.
 * app_info loads an existing entry so the form can be filled for editing.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishMarchRecruitFragment;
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

/***
 * 发布行情招聘部分的数据逻辑
 */
public class PublishMarchRecruitAppointer extends BaseAppointer<PublishMarchRecruitFragment> {


    /**
     * The fragment given here is the view that every callback below reports to.
     */
    public PublishMarchRecruitAppointer(PublishMarchRecruitFragment view) {
        super(view);
    }

    /***
     * 发布信息
     * @param cla_id
     * @param lng
     * @param lat
     * @param address
     * @param link_tel
     * @param title
     * @param remark
     */
    public void user_addInfo(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark) {
        // The progress indicator is dismissed in both onResponse and onFailure, so it closes
        // whichever way the call ends.
        view.showProgress();

        // Fields are passed as key, value pairs in order; remark + "" turns a null remark into the
        // text "null".
        Map<String, String> params = Datas.paramsOf(
                "cla_id", cla_id + "", //分类id
                "lng", lng,//经度
                "lat", lat,//纬度
                "address", address, //位置
                "link_tel", link_tel,  //联系电话
                "title", title,  //标题
                "remark", remark + "", //详情
                "token", AccountUtil.getInstance().getToken()); //用户token

        // A new service proxy is made per call, and enqueue returns at once, so this method ends
        // before any result exists; on Android, Retrofit delivers the callback on the main thread,
        // which lets the view be updated directly there.
        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_addInfo(params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();

                // A non-2xx HTTP status stops here, showing the status message as a toast without
                // calling respAddInfo.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }

                // The payload inside the ApiResponseBody wrapper is handed to the same respAddInfo
                // used by the edit methods.
                ReleaseInfoBean result = response.body().getResult();
                view.respAddInfo(result);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                // onFailure covers requests that got no usable HTTP response, such as connection
                // errors; the throwable's message becomes the toast.
                view.showToast(t.getMessage());
            }
        });
    }

    /***
     * 发布带图片的信息
     * @param cla_id
     * @param lng
     * @param lat
     * @param address
     * @param link_tel
     * @param title
     * @param remark
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, List<String> imgUrlList) {
        // Null or empty entries are skipped, so ["", "/a.jpg"] yields one part; each kept path
        // becomes a file part named "img".
        view.showProgress();
        List<MultipartBody.Part> imgParts = new ArrayList<>();
        for (String s : imgUrlList) {
            if (!TextUtils.isEmpty(s)) {
                MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext(), "img", s);
                imgParts.add(part);
            }
        }

        // Multipart text fields must be RequestBody values, so each string goes through
        // createPartFromString; the map then goes to the user_addInfo overload that takes the file
        // parts first.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken())); //用户token
        params.put("cla_id", OkHttps.createPartFromString(cla_id + "")); //分类id
        params.put("lng", OkHttps.createPartFromString(lng + ""));//经度
        params.put("lat", OkHttps.createPartFromString(lat + ""));//纬度
        params.put("address", OkHttps.createPartFromString(address)); //位置
        params.put("link_tel", OkHttps.createPartFromString(link_tel)); //联系电话
        params.put("title", OkHttps.createPartFromString(title)); //标题
        params.put("remark", OkHttps.createPartFromString(remark)); //详情

        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_addInfo(imgParts, params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // This callback dismisses only the progress indicator; inVisibleLoading, called on
                // the plain-form path, is not called here.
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
     * 获取详情
     *
     * @param id
     */
    public void app_info(int id) {
        // Loading a detail uses visibleLoading rather than showProgress; both callbacks hide the
        // loading view and the progress indicator and call inVisibleAll before reporting.
        view.visibleLoading();

        // The request carries the address text of the stored map location under the key "adress".
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        Map<String, String> params = Datas.paramsOf(
                "id", id + "",
                "adress", mapLocation.adress,
                "token", AccountUtil.getInstance().getToken());

        Call<ApiResponseBody<InfoVO>> call = ServiceUtil.createService(APIService.class).app_info(params);
        call.enqueue(new Callback<ApiResponseBody<InfoVO>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.inVisibleAll();

                // On a non-2xx status and on failure alike, respInfoVO receives null, so the
                // fragment must treat null as no detail loaded.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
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

    /***
     * 编辑发布信息
     * @param id
     * @param cla_id
     * @param lng
     * @param lat
     * @param address
     * @param link_tel
     * @param title
     * @param remark
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, List<String> imgUrlList) {
        // Splits the pictures: paths that F.isLocalPath accepts are new files to upload, and the
        // rest are pictures already on the server that should be kept.
        view.showProgress();

        List<String> oldPath = new ArrayList<>();
        List<String> newPath = new ArrayList<>();

        for (String path : imgUrlList) {
            if (F.isLocalPath(path)){
                newPath.add(path);
            }else {
                oldPath.add(path);
            }
        }

        // Remote paths are joined with commas and the trailing comma is removed, so ["p1.jpg",
        // "p2.jpg"] gives "p1.jpg,p2.jpg," and then "p1.jpg,p2.jpg"; the size check keeps
        // deleteCharAt from running on an empty buffer, where it would throw.
        String oldPic = "";
        if(oldPath.size()!=0){
            StringBuffer oldPicBuffer = new StringBuffer();
            for (String path : oldPath) {
                oldPicBuffer.append(path);
                oldPicBuffer.append(",");
            }
            oldPic = oldPicBuffer.deleteCharAt(oldPicBuffer.length() - 1).toString();
        }

        // Any local file forces the multipart request, and returning here sends only one request;
        // the progress shown above stays up because user_editInfo_pic does not show it again.
        if (newPath.size()!=0){
            user_editInfo_pic(id, cla_id, lng, lat, address, link_tel, title, remark, newPath, oldPic);
            return;
        }

        // On this path old_pic is always sent, as "" when the list holds no pictures at all.
        Map<String, String> params = Datas.paramsOf(
                "id", id + "",//id
                "cla_id", cla_id + "", //分类id
                "old_pic", oldPic + "", //图片
                "lng", lng,//经度
                "lat", lat,//纬度
                "address", address, //位置
                "link_tel", link_tel,  //联系电话
                "title", title,  //标题
                "remark", remark + "", //详情
                "token", AccountUtil.getInstance().getToken()); //用户token

        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_editInfo(params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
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

    /***
     * 编辑发布带图片的信息
     * @param id
     * @param cla_id
     * @param lng
     * @param lat
     * @param address
     * @param link_tel
     * @param title
     * @param remark
     */
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, List<String> newPath, String oldPic) {

        // No showProgress call here; when reached from user_editInfo the indicator is already
        // showing, and these callbacks dismiss it.
        List<MultipartBody.Part> imgParts = new ArrayList<>();
        for (String s : newPath) {
            if (!TextUtils.isEmpty(s)) {
                MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext(), "img", s);
                imgParts.add(part);
            }
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken())); //用户token
        params.put("id", OkHttps.createPartFromString(id + "")); //id
        params.put("cla_id", OkHttps.createPartFromString(cla_id + "")); //分类id
        params.put("lng", OkHttps.createPartFromString(lng + ""));//经度
        params.put("lat", OkHttps.createPartFromString(lat + ""));//纬度
        params.put("address", OkHttps.createPartFromString(address)); //位置
        params.put("link_tel", OkHttps.createPartFromString(link_tel)); //联系电话
        params.put("title", OkHttps.createPartFromString(title)); //标题
        params.put("remark", OkHttps.createPartFromString(remark)); //详情
        // old_pic is added only when remote pictures remain; with none, the field is left out of
        // the multipart body entirely.
        if (!TextUtils.isEmpty(oldPic)){
            params.put("old_pic", OkHttps.createPartFromString(oldPic)); //老图片地址
        }

        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_editInfo(imgParts, params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();

                // A non-2xx status shows the status message as a toast and skips respAddInfo, as
                // on the other edit path.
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
}
