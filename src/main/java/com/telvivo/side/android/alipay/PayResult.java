/*
 * Keeps only the resultStatus entry of the Alipay result map; it is null when the map is null or
 * lacks that key.
 */
package com.telvivo.side.android.alipay;

import java.util.Map;

/**
 * 支付宝支付的结果：resultStatus为"9000"时已付款
 */
public class PayResult {

    private final String resultStatus;

    public PayResult(Map<String, String> result) {
        resultStatus = result == null ? null : result.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
