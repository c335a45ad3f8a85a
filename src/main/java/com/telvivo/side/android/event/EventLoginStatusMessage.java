/*
 * Carries a fixed type string; LoginLoginFragment posts it on EventBus with "login".
 */
package com.telvivo.side.android.event;

/**
 * 登录状态：login / logout
 */
public class EventLoginStatusMessage {

    private final String type;

    public EventLoginStatusMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
