/*
 * Order created for the consultant fee. totalPayMoney is in fen, so 9900 means 99.00 yuan.
 */
package com.telvivo.side.android.jd_user.service.bean;

/**
 * 顾问缴费下单返回
 * totalPayMoney : 金额（分）
 */
public class ConsultantSubmitBean {
    private String orderId;
    private String orderName;
    private int totalPayMoney;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getTotalPayMoney() {
        return totalPayMoney;
    }
}
