/*
 * Turns a Single of a Retrofit response into a Single of just the payload. The call is subscribed
 * on the io scheduler, the status and body are checked, and the result is delivered on the Android
 * main thread. Apply it with compose on an API Single.
 */
package com.telvivo.side.android.jd_core.http.convert;

import com.telvivo.side.android.jd_core.bean.YcResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * 统一处理接口返回：请求在io线程，结果回到主线程；HTTP失败、code不是成功码时以msg作为错误，成功时发出data。
 */
public class YcLocalResponseTransformer<T> implements SingleTransformer<Response<? extends YcResponse<T>>, T> {

    public static final int SUCCESS_CODE = 200;

    @Override
    public SingleSource<T> apply(Single<Response<? extends YcResponse<T>>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(response -> {
                    YcResponse<T> body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new Exception("网络请求失败(" + response.code() + ")");
                    }
                    // A null code counts as failure; otherwise it must equal 200. For example, a
                    // body with code 500 and msg "busy" fails with the message "busy".
                    if (body.code == null || !body.code.equals(SUCCESS_CODE)) {
                        throw new Exception(body.msg);
                    }
                    // getResult lets each response subclass choose which field is the payload.
                    return body.getResult();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
