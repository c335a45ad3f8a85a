/*
 * Sends the transfer form of a publish screen to the server and reports each result to the owning
 * fragment. The requests match the recruit form but add a property_one field, which each post and
 * edit request carries. Each method collects the form fields and the account token, enqueues an
 * asynchronous Retrofit call and, in the callback, dismisses the indicators before giving the
 * fragment the result, a null detail or an error toast. Posts without pictures use a plain field
 * map, and posts with pictures use multipart file parts named "img". user_editInfo splits existing
 * pictures from new local files and hands off to user_editInfo_pic when there is anything to
 * upload.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.OkHttps;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishMarchTransferFragment;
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
 * 发布行情转让部分的数据逻辑
 */
public class PublishMarchTransferAppointer extends BaseAppointer<PublishMarchTransferFragment> {


    /**
     * Every callback in this class reports to the fragment passed in here.
     */
    public PublishMarchTransferAppointer(PublishMarchTransferFragment view) {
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
     * @param propertyOne
     */
    public void user_addInfo(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, String propertyOne) {
        // The progress indicator shown here is dismissed in both callbacks, so it closes on
        // success, on an HTTP error and on a transport failure.
        view.showProgress();

        // Keys and values alternate in order; remark + "" makes a null remark the text "null",
        // while propertyOne is passed as given.
        Map<String, String> params = Datas.paramsOf(
                "cla_id", cla_id + "", //分类id
                "lng", lng,//经度
                "lat", lat,//纬度
                "address", address, //位置
                "link_tel", link_tel,  //联系电话
                "title", title,  //标题
                "remark", remark + "", //详情
                "property_one", propertyOne, //转让属性
                "token", AccountUtil.getInstance().getToken()); //用户token

        // enqueue returns immediately, so the result reaches the fragment only through respAddInfo
        // or a toast in the callback below, which Retrofit runs on the Android main thread.
        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_addInfo(params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();
                view.inVisibleLoading();

                // An unsuccessful HTTP status shows its message and returns before respAddInfo, so
                // the fragment hears nothing further from this call.
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }

                // The result is unwrapped from the ApiResponseBody envelope and passed to
                // respAddInfo, the same handler the edit methods use.
                ReleaseInfoBean result = response.body().getResult();
                view.respAddInfo(result);
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ReleaseInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                // The failure message goes straight to a toast; respAddInfo is not called on this
                // path.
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
     * @param propertyOne
     */
    public void user_addInfo_pic(int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, String propertyOne, List<String> imgUrlList) {
        // Empty or null picture paths are dropped, so ["/a.jpg", null] produces a single "img"
        // file part.
        view.showProgress();
        List<MultipartBody.Part> imgParts = new ArrayList<>();
        for (String s : imgUrlList) {
            if (!TextUtils.isEmpty(s)) {
                MultipartBody.Part part = OkHttps.prepareFilePart(view.getContext(), "img", s);
                imgParts.add(part);
            }
        }

        // Text fields of a multipart request are wrapped with createPartFromString, here including
        // property_one; lng + "" turns a null longitude into "null".
        Map<String, RequestBody> params = new HashMap<>();
        params.put("token", OkHttps.createPartFromString(AccountUtil.getInstance().getToken())); //用户token
        params.put("cla_id", OkHttps.createPartFromString(cla_id + "")); //分类id
        params.put("lng", OkHttps.createPartFromString(lng + ""));//经度
        params.put("lat", OkHttps.createPartFromString(lat + ""));//纬度
        params.put("address", OkHttps.createPartFromString(address)); //位置
        params.put("link_tel", OkHttps.createPartFromString(link_tel)); //联系电话
        params.put("title", OkHttps.createPartFromString(title)); //标题
        params.put("remark", OkHttps.createPartFromString(remark)); //详情
        params.put("property_one", OkHttps.createPartFromString(propertyOne)); //转让属性

        // The file parts and the text map go to the multipart overload of user_addInfo.
        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_addInfo(imgParts, params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Only the progress indicator is dismissed in these multipart callbacks;
                // inVisibleLoading is not called.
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
        // Detail loading drives the loading view through visibleLoading, and both callbacks undo
        // it with inVisibleLoading and inVisibleAll.
        view.visibleLoading();

        // The address of the stored map location is sent under the key "adress" together with the
        // entry id and token.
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

                // An HTTP error and a failure both end with respInfoVO(null), so the fragment
                // receives a null detail in either case.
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
     * @param propertyOne
     */
    public void user_editInfo(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, String propertyOne, List<String> imgUrlList) {
        // The picture list mixes kept server pictures and newly chosen local files; F.isLocalPath
        // decides which list each path joins.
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

        // Kept pictures become one comma-separated string: ["p1.jpg", "p2.jpg"] builds
        // "p1.jpg,p2.jpg," and dropping the last char gives "p1.jpg,p2.jpg"; skipping this on an
        // empty list avoids deleteCharAt(-1), which would throw.
        String oldPic = "";
        if(oldPath.size()!=0){
            StringBuffer oldPicBuffer = new StringBuffer();
            for (String path : oldPath) {
                oldPicBuffer.append(path);
                oldPicBuffer.append(",");
            }
            oldPic = oldPicBuffer.deleteCharAt(oldPicBuffer.length() - 1).toString();
        }

        // If any new file exists, the multipart method sends the request instead and this method
        // returns, so exactly one request is made; the progress indicator already showing is
        // dismissed by that method's callbacks.
        if (newPath.size()!=0){
            user_editInfo_pic(id, cla_id, lng, lat, address, link_tel, title, remark, propertyOne, newPath, oldPic);
            return;
        }

        // Without new files, old_pic is sent even when empty, telling the server which pictures to
        // keep.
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
                "property_one", propertyOne, //转让属性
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
     * @param propertyOne
     */
    public void user_editInfo_pic(int id, int cla_id, String lng, String lat, String address, String link_tel, String title, String remark, String propertyOne, List<String> newPath, String oldPic) {

        // This method does not show progress itself; it relies on user_editInfo having called
        // showProgress first.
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
        params.put("property_one", OkHttps.createPartFromString(propertyOne)); //转让属性
        // old_pic is included only when at least one server picture is kept; otherwise the body
        // has no old_pic field.
        if (!TextUtils.isEmpty(oldPic)){
            params.put("old_pic", OkHttps.createPartFromString(oldPic)); //老图片地址
        }

        Call<ApiResponseBody<ReleaseInfoBean>> call = ServiceUtil.createService(APIService.class).user_editInfo(imgParts, params);
        call.enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                view.dismissProgress();

                // An HTTP error leaves respAddInfo uncalled and only shows the status message.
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
