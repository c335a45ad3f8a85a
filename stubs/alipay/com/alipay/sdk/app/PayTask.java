// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this project. There is no
// payment service here, so nothing is ever paid: payV2 answers at once with resultStatus "6001" (not
// paid, as when the user backs out), a memo saying so, and an empty result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "此处没有支付宝支付服务，未付款");
        result.put("result", "");
        return result;
    }
}
