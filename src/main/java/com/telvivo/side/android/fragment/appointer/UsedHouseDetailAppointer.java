/*
 * Sends the detail, favourite and share requests for a single item and hands each outcome back to
 * the attached UsedHouseDetailFragment. Each public method builds a string form map that includes
 * the account token from AccountUtil, creates the APIService proxy through ServiceUtil and
 * enqueues the call. The method therefore returns at once, and the fragment learns the result only
 * from the callback. Every callback first clears the indicators it may have raised, then either
 * forwards the unwrapped result to a resp method or toasts the error message.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.UsedHouseDetailFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for one fragment: the view passed to the constructor is reached through the inherited
 * view field in every callback below.
 */
public class UsedHouseDetailAppointer extends BaseAppointer<UsedHouseDetailFragment> {


    public UsedHouseDetailAppointer(UsedHouseDetailFragment view) {
        super(view);
    }

    /**
     * Loads the detail record for the given id together with the stored map address. The fragment
     * receives either the InfoVO or null, so respInfoVO has to treat null as the failure case.
     */
    public void app_info(int id) {
        view.visibleLoading();
        AMapLocationVO mapLocation = AccountUtil.getInstance().getMapLocation();
        // The id becomes a decimal string by concatenation, so 42 becomes "42". The address key is
        // spelled adress and is sent under that exact name.
        Map<String, String> map = Datas.paramsOf("id", id + "", "adress", mapLocation.adress,
                "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class)
                .app_info(map)
                .enqueue(new Callback<ApiResponseBody<InfoVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<InfoVO>> call, Response<ApiResponseBody<InfoVO>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // isSuccessful is true only for HTTP status 200 to 299. For any other
                        // status the HTTP reason phrase is toasted and the fragment still gets
                        // null, so a null arrives on both error paths.
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            view.respInfoVO(null);
                            return;
                        }
                        InfoVO result = response.body().getResult();
                        view.respInfoVO(result);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<InfoVO>> call, Throwable throwable) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        // Network or conversion failures end the same way as an HTTP error: null
                        // goes to the fragment, and the throwable's message is shown as a toast.
                        view.respInfoVO(null);
                        view.showToast(throwable.getMessage());
                    }
                });

    }

    /*用户收藏*/
    public void user_collect(int id, final int type) {
        // The type argument is captured by the callback, which is why it is final, and is echoed
        // back through respCollect. This tells the fragment which type value the request succeeded
        // with without the fragment keeping its own copy.
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("id", id + "",
                "type", type + "",
                "token", AccountUtil.getInstance().getToken());
        ServiceUtil.createService(APIService.class)
                .user_collect(map)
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
                        // Success is judged by HTTP status alone; the response body is not read.
                        view.respCollect(type);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody> call, Throwable throwable) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.showToast(throwable.getMessage());
                    }
                });
    }

    /*分享资讯*/
    public void app_shareInfo(int id) {
        view.showProgress();
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken(),
                "id", "" + id, "type", "1");
        ServiceUtil.createService(APIService.class)
                .app_shareInfo(map)
                .enqueue(new Callback<ApiResponseBody<ShareInfoBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<ShareInfoBean>> call,
                                           Response<ApiResponseBody<ShareInfoBean>> response) {
                        view.dismissProgress();
                        // Unlike the other two callbacks, this one does not call inVisibleAll, so
                        // whatever that call would change on the fragment is left as it is.
                        view.inVisibleLoading();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            return;
                        }
                        view.respShareInfo(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<ShareInfoBean>> call, Throwable throwable) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.showToast(throwable.getMessage());
                    }
                });

    }
}
