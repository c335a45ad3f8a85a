/*
 * Backs the item detail screen: each public method builds a string parameter map carrying the
 * session token from AccountUtil, sends it through an APIService proxy made by ServiceUtil, and
 * reports back to the attached NoseyDetailFragment through a matching resp method. Requests run
 * asynchronously with Retrofit's enqueue, so results arrive later in onResponse or onFailure. Both
 * callbacks clear the loading and progress indicators before telling the fragment the outcome. The
 * methods share no state besides the fragment held by BaseAppointer, and none has to run before
 * another.
 */
package com.telvivo.side.android.fragment.appointer;

import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.NoseyDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.CommentVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 吃瓜页面 详情逻辑处理
 */
public class NoseyDetailAppointer extends BaseAppointer<NoseyDetailFragment> {

    /**
     * Hands the fragment to BaseAppointer; it becomes the view that every callback below reports
     * to.
     */
    public NoseyDetailAppointer(NoseyDetailFragment view) {
        super(view);
    }

    /**
     * Loads one item's details, sending the id, the stored map location's adress text and the
     * token. The method does not call showProgress itself, yet the reply still dismisses any
     * progress that is showing.
     */
    public void app_info(int id) {
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        // Datas.paramsOf takes alternating key and value arguments. Numbers become strings by
        // appending empty text, so id 42 is sent as "42".
        Map<String, String> params = Datas.paramsOf("id",id + "",
                "adress",mapLocation.adress,
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).app_info(params)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        // The hide calls come before the status check, so the screen leaves its
                        // loading state whether or not the call succeeded.
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // isSuccessful only reflects an HTTP status from 200 to 299. Any other
                        // status shows the HTTP reason phrase and passes null to respInfoVO, the
                        // same value the network failure path passes.
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            view.respInfoVO(null);
                            return;
                        }
                        // getResult unwraps the payload from the ApiResponseBody envelope before
                        // it is handed to the fragment.
                        InfoVO result = response.body().getResult();
                        view.respInfoVO(result);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<InfoVO>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // null is delivered before the toast, so the fragment takes its error path
                        // exactly as it does for a non-2xx reply.
                        view.respInfoVO(null);
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * 网络请求获取评论列表 接口
     */
    public void app_commentList(int id, int page, int pageSize) {

        // page and pageSize are forwarded unchanged, so page 2 with pageSize 10 sends "2" and
        // "10". How pages are counted is left to the server.
        Map<String, String> params = Datas.paramsOf("id", id + "",
                "page",page + "",
                "pageSize",pageSize + "",
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).app_commentList(params)
                .enqueue(new Callback<ApiResponseBody<List<CommentVO>>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<List<CommentVO>>> call, Response<ApiResponseBody<List<CommentVO>>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            // null tells respCommentList that this page could not be loaded, the
                            // same signal that onFailure gives.
                            view.respCommentList(null);
                            return;
                        }
                        view.respCommentList(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<List<CommentVO>>> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.respCommentList(null);
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * 添加评论
     */
    public void user_addComment(int id, String content) {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected locally with a toast
        // before any request is made. Text made only of spaces still passes.
        if (TextUtils.isEmpty(content)) {
            view.showToast("内容不能为空");
            return;
        }

        // Progress is shown only after the check passes, so a rejected comment never leaves a
        // spinner on screen.
        view.showProgress();
        Map<String, String> params = Datas.paramsOf("id", id + "",
                "content",content,
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_addComment(params)
                .enqueue(new Callback<ApiResponseBody>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // The fragment receives the text it submitted, not data from the reply;
                        // the body is typed as a raw ApiResponseBody and is never read.
                        view.respAddComment(content);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                        // No resp method runs here, so the fragment learns of a failed post only
                        // through the toast.
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * 删除评论
     */
    public void user_deleteComment(int position, int id) {
        // position is not sent to the server; only id is. The callback captures position and
        // returns it to respDeleteComment on success, so the caller can match the reply to the
        // entry it started from.
        view.showProgress();
        Map<String, String> params = Datas.paramsOf("id", id + "",
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_deleteComment(params)
                .enqueue(new Callback<ApiResponseBody>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        view.respDeleteComment(position);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /**
     * 收藏取消收藏
     * type (int, optional): 1:收藏 0:取消收藏
     */
    public void user_collect(int id, final int type) {
        // type is sent as text and captured by the callback, so type 1 sends "1" and, on success,
        // calls respCollect(1).
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "id", id + "",
                "type",type + "",
                "token", AccountUtil.getInstance().getToken());

        ServiceUtil.createService(APIService.class).user_collect(params)
                .enqueue(new Callback<ApiResponseBody>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody> call, Response<ApiResponseBody> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        // The value the caller asked for is echoed back unchanged; the reply body
                        // is not consulted.
                        view.respCollect(type);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody> call, Throwable t) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.showToast(t.getMessage());
                    }
                });
    }

    /*******************************接口************************************/

    /**
     * 获取分享信息
     * id (int): 信息id或简信id
     * type (int, optional): 1:信息  0:简信
     */
    public void app_shareInfo(int id){
        // type is fixed to "1" here, so only id varies between share requests.
        view.showProgress();

        Map<String, String> params = Datas.paramsOf(
                "token", AccountUtil.getInstance().getToken(),
                "id", id + "",
                "type", "1"
        );

        ServiceUtil.createService(APIService.class).app_shareInfo(params).enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call, Response<ApiResponseBody<ShareInfoBean>> response) {
                // Unlike the other callbacks, neither branch here calls inVisibleAll; only
                // progress and loading are hidden.
                view.dismissProgress();
                view.inVisibleLoading();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    return;
                }
                // The unwrapped ShareInfoBean goes straight to the fragment with no checks of its
                // own.
                view.respShareInfo(response.body().getResult());
            }

            @Override
            public void onFailure(Call<ApiResponseBody<ShareInfoBean>> call, Throwable t) {
                view.dismissProgress();
                view.inVisibleLoading();
                view.showToast(t.getMessage());
            }
        });
    }

}
