/*
 * Message object holding just a type string, fixed when constructed and read via getType.
 */
package com.telvivo.side.android.event;

/**
 * 我的发布：reload
 */
public class EventMinePublishFragment {

    private final String type;

    public EventMinePublishFragment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
