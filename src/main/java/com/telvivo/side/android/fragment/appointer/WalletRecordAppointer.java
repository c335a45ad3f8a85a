/*
 * Fetches one page of the account's money records and passes the list, or null on any error, to
 * the attached WalletRecordFragment. The request runs asynchronously through the APIService proxy.
 * Both callbacks dismiss the progress and loading indicators and call inVisibleAll before
 * delivering the result, so respListData is the single place where paging results arrive.
 */
package com.telvivo.side.android.fragment.appointer;

import com.telvivo.base.lib.base.BaseAppointer;
import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.base.lib.retrofit.ServiceUtil;
import com.telvivo.base.lib.utils.Datas;
import com.telvivo.side.android.fragment.WalletRecordFragment;
import com.telvivo.side.android.http.APIService;
import com.telvivo.side.android.model.MoneyVO;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRecordAppointer extends BaseAppointer<WalletRecordFragment> {


    public WalletRecordAppointer(WalletRecordFragment view) {
        super(view);
    }




    /**
     * page and pageSize are sent as decimal strings, so page 2 with pageSize 10 gives the fields
     * "2" and "10". No progress indicator is raised here, so any indicator shown by the caller is
     * cleared in the callbacks.
     */
    public void user_findMoneyList(final int page, int pageSize) {
        Map<String, String> map = Datas.paramsOf("token", AccountUtil.getInstance().getToken(),
                "page", "" + page,
                "pageSize", "" + pageSize);
        ServiceUtil.createService(APIService.class)
                .user_findMoneyList(map)
                .enqueue(new Callback<ApiResponseBody<List<MoneyVO>>>() {
                    @Override
                    public void onResponse(Call<ApiResponseBody<List<MoneyVO>>> call,
                                           Response<ApiResponseBody<List<MoneyVO>>> response) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        if (!response.isSuccessful()) {
                            view.showToast(response.message());
                            view.respListData(null);
                            return;
                        }
                        List<MoneyVO> result = response.body().getResult();
                        view.respListData(result);

                    }

                    @Override
                    public void onFailure(Call<ApiResponseBody<List<MoneyVO>>> call, Throwable throwable) {
                        view.dismissProgress();
                        view.inVisibleLoading();
                        view.inVisibleAll();
                        view.respListData(null);
                        view.showToast(throwable.getMessage());
                    }
                });

    }
}
