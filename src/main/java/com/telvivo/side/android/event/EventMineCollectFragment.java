/*
 * Message object whose only content is a type string, set once in the constructor.
 */
package com.telvivo.side.android.event;

/**
 * 我的收藏：cancleCollect
 */
public class EventMineCollectFragment {

    private final String type;

    public EventMineCollectFragment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
