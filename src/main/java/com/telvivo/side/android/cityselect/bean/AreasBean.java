/*
 * Holds a district name, readable only through getName.
 */
package com.telvivo.side.android.cityselect.bean;

/**
 * 区县
 */
public class AreasBean {

    private String name;

    public String getName() {
        return name;
    }
}
