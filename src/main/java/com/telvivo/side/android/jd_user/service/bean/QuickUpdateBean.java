/*
 * Order result with an id, a name and an amount. There are no setters, so the fields keep their
 * defaults unless something writes them directly, such as a reflective parser.
 */
package com.telvivo.side.android.jd_user.service.bean;

/**
 * 信息加急下单返回
 * totalPayMoney : 金额（分）
 */
public class QuickUpdateBean {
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
