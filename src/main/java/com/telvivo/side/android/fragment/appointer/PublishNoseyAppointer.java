/*
 * Sends an info post's create, load and edit requests to the remote API and hands the outcome back
 * to the fragment that owns this object. Each method builds a flat string parameter map that
 * includes the account token from AccountUtil and enqueues an asynchronous Retrofit call. In the
 * callback, the loading indicators are hidden before the result or an error message goes to the
 * view. Adding and editing show a progress dialog and deliver a ReleaseInfoBean. Loading shows a
 * loading state, sends the stored map location's address and always ends in respInfoVO, with null
 * on any failure.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.PublishNoseyFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishNoseyAppointer extends BaseAppointer<PublishNoseyFragment> {

    public PublishNoseyAppointer(PublishNoseyFragment view) {
        super(view);
    }

    /**
     * Numeric cla_id becomes text by concatenation, and ""+remark turns a null remark into the
     * text "null". The token is read when the call is made, so the current login is used.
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
        // enqueue returns at once, and one of the two callbacks runs later, once the request
        // completes or fails.
        ServiceUtil.createService(APIService.class).user_addInfo(params).enqueue(new Callback<ApiResponseBody<ReleaseInfoBean>>() {
            @Override
            public void onResponse(Call<ApiResponseBody<ReleaseInfoBean>> call, Response<ApiResponseBody<ReleaseInfoBean>> response) {
                // Both the progress dialog and the loading state are hidden first, so neither
                // stays on screen whatever the outcome.
                view.dismissProgress();
                view.inVisibleLoading();
                // A non-2xx status shows the HTTP message and returns, so respReleaseInfoBean is
                // called only for a successful response.
                if(!response.isSuccessful()){
                    view.showToast(response.message());
                    return;
                }
                // A successful response is taken to carry a body, and its result is passed
                // straight to the view.
                ReleaseInfoBean result = response.body().getResult();
                view.respReleaseInfoBean(result);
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
     * The address comes from the last map location saved in AccountUtil, so that location must be
     * set before this is called. It is sent under the key "adress" exactly as written.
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
                // inVisibleAll runs before the status check, so the view's state is reset on
                // success and on HTTP error alike.
                view.inVisibleAll();
                if (!response.isSuccessful()) {
                    view.showToast(response.message());
                    // Unlike add and edit, this path still calls respInfoVO, with null, so the
                    // view gets exactly one result callback on every outcome.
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
     * Same request and callbacks as user_addInfo, plus the id of the existing post being edited.
     */
    public void user_editInfo(int id,int cla_id,String lng,String lat,String address,String link_tel,String title,String remark){
        view.showProgress();
        Map<String, String> params = Datas.paramsOf(
                "id",""+id,
                "cla_id",""+cla_id,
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
                view.respReleaseInfoBean(result);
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
