/*
 * Carries a type fixed at construction plus an untyped payload. The payload is null until
 * setObject assigns it, and readers cast it.
 */
package com.telvivo.side.android.event;

/**
 * 提现：selectCashAddress，对象为选中的银行卡
 */
public class EventTakeCashFragment {

    private final String type;
    private Object object;

    public EventTakeCashFragment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
