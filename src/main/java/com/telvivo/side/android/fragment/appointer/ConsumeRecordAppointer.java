/*
 * Requests one page of the user's consumption records as a list of CashVO, using the login token,
 * page and page size. The list goes to ConsumeRecordFragment.respListData. Both callbacks clear
 * the progress, loading and other state views. Both failure paths deliver null to respListData
 * after showing or alongside a toast, so the fragment's paging state is always closed.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.ConsumeRecordFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.CashVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConsumeRecordAppointer extends BaseAppointer<ConsumeRecordFragment> {
    public ConsumeRecordAppointer(ConsumeRecordFragment view) {
        super(view);
    }


    public void user_findMyConsumeList(int paged, int pageSize) {
            // Page and size travel as strings, so page 1 of 30 sends "1" and "30".
            Map<String, String> params= Datas.paramsOf("token", AccountUtil.getInstance().getToken(),"page",""+paged,"pageSize",""+pageSize);
            // The request goes through the user_findCashList service method, whose reply is typed
            // as a list of CashVO.
            Call<ApiResponseBody<List<CashVO>>> call = ServiceUtil.createService(APIService.class).user_findCashList(params);
            call.enqueue(new Callback<ApiResponseBody<List<CashVO>>>() {
                @Override
                public void onResponse(Call<ApiResponseBody<List<CashVO>>> call, Response<ApiResponseBody<List<CashVO>>> response) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.inVisibleAll();
                    if (!response.isSuccessful()) {
                        view.showToast(response.message());
                        // Null reaches respListData so the fragment ends its refresh or load-more
                        // state even on an HTTP error.
                        view.respListData(null);
                        return;
                    }
                    ApiResponseBody<List<CashVO>> body = response.body();
                    // The list is passed as received, so an empty or null result is the fragment's
                    // to handle.
                    view.respListData(body.getResult());
                }

                @Override
                public void onFailure(Call<ApiResponseBody<List<CashVO>>> call, Throwable t) {
                    view.dismissProgress();
                    view.inVisibleLoading();
                    view.inVisibleAll();
                    // On a network failure null is delivered before the toast, matching the
                    // HTTP-error path.
                    view.respListData(null);
                    view.showToast(t.getMessage());
                }
            });
        }
}
