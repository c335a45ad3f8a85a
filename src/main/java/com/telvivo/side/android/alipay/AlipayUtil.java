/*
 * Runs an Alipay PayTask.payV2 call for an order string on a new background thread. The returned
 * map is wrapped in a PayResult and posted to the listener on the main thread.
 */
package com.telvivo.side.android.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝付款：在后台线程调起支付，结果在主线程交给listener
 */
public class AlipayUtil {

    public interface OnPayResultListener {
        void onResult(PayResult payResult);
    }

    private final Activity mActivity;

    public AlipayUtil(Activity activity) {
        mActivity = activity;
    }

    public void payAlipay(final String orderString, final OnPayResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why it runs off the main
                // thread.
                Map<String, String> result = new PayTask(mActivity).payV2(orderString, true);
                final PayResult payResult = new PayResult(result);
                // Posting through a Handler on the main looper lets the listener update views
                // directly.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(payResult);
                    }
                });
            }
        }).start();
    }
}
