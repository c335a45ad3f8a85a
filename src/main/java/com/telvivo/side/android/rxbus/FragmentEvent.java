/*
 * Event carrying an int type and a String-to-String map between home page sub-screens; getDate
 * returns the type.
 */
package com.telvivo.side.android.rxbus;

import java.util.HashMap;

/**
 * Homepage 各类子界面传递的事件
 */

public class FragmentEvent {

    private int type;
    private HashMap<String,String> sort = new HashMap<>();

    public FragmentEvent(int type, HashMap<String,String>  sort) {
        this.type = type;
        // This replaces the empty map set at declaration, so getSort returns the caller's own map,
        // or null if null was passed.
        this.sort = sort;
    }

    public int getDate() {
        return type;
    }

    public HashMap<String,String> getSort() {
        return sort;
    }
}
