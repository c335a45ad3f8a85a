/*
 * Carries a constructor-fixed type and a mutable Object payload. The payload stays null until
 * setObject is called, so receivers cast and null-check it.
 */
package com.telvivo.side.android.event;

/**
 * 发布付费：wxBaseResp，对象为微信的BaseResp
 */
public class EventPayMerchantFragment {

    private final String type;
    private Object object;

    public EventPayMerchantFragment(String type) {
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
