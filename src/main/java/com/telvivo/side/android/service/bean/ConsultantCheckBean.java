/*
 * Holds one response value; isData returns that boolean, which stays false unless something sets
 * the field.
 */
package com.telvivo.side.android.service.bean;

/**
 * 顾问认证状态（原始返回体）：data true 为已认证顾问
 */
public class ConsultantCheckBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
