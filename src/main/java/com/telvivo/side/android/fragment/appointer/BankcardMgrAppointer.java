/*
 * Requests one page of the user's bank cards using the login token, page and page size, and hands
 * the result to BankcardMgrFragment.respListData. Nothing is shown while the request starts. Both
 * callbacks clear progress, loading and every other state view before anything else. Both an HTTP
 * error and a network failure pass null to respListData, so the fragment's paging ends through the
 * same method as a normal reply.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.BankcardMgrFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.BankVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankcardMgrAppointer extends BaseAppointer<BankcardMgrFragment> {
    public BankcardMgrAppointer(BankcardMgrFragment view) {
        super(view);
    }


    public void user_bankList(int paged, int pageSize) {
            // Numbers are sent as decimal strings, so page 2 with size 30 sends "2" and "30".
            Map<String, String> params= Datas.paramsOf("token", AccountUtil.getInstance().getToken(),"page",""+paged,"pageSize",""+pageSize);
            Call<ApiResponseBody<BankVO>> call = ServiceUtil.createService(APIService.class).user_bankList(params);
            call.enqueue(new Callback<ApiResponseBody<BankVO>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<BankVO>> call, Response<ApiResponseBody<BankVO>> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.inVisibleAll();
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        // Null is still delivered after the toast so the fragment can close its
                        // refresh state.
                        view.respListData(null);
                        return;
                    }
                    ApiResponseBody<BankVO> body = response.body();
                    // The typed result from the body is passed as received.
                    view.respListData(body.getResult());
                }

                @Override
                public void onFailure(Call<ApiResponseBody<BankVO>> call, Throwable t) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.inVisibleAll();
                    view.respListData(null);
                    view.showToast(t.getMessage());
                }
            });
        }
}
