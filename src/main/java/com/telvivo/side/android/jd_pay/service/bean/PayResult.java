/*
 * Copies resultStatus and memo out of the raw payV2 result map; a key missing from the map leaves
 * its field null.
 */
package com.telvivo.side.android.jd_pay.service.bean;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus 为状态码（9000 成功，6001 用户取消），memo 为说明
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
