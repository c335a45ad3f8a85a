/*
 * Message object carrying only a type string, fixed at construction and read through getType.
 */
package com.telvivo.side.android.event;

/**
 * 银行卡列表：reload
 */
public class EventBankcardMgrFragment {

    private final String type;

    public EventBankcardMgrFragment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
