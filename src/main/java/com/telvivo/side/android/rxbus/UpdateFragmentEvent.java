/*
 * Event carrying only an int type sent from the home page; getDate returns that type.
 */
package com.telvivo.side.android.rxbus;

/**
 * Homepage 发出的更新分类
 */

public class UpdateFragmentEvent {

    private int type;

    public UpdateFragmentEvent(int type) {
        this.type = type;
    }

    public int getDate() {
        return type;
    }
}
