/*
 * Message with an immutable type string and an Object payload set afterwards. getObject yields
 * null if setObject was never called.
 */
package com.telvivo.side.android.event;

/**
 * 红包支付：wxBaseResp，对象为微信的BaseResp
 */
public class EventPayRedPacketFragment {

    private final String type;
    private Object object;

    public EventPayRedPacketFragment(String type) {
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
