/*
 * Holds a city name and its district list, both readable only through getters.
 */
package com.telvivo.side.android.cityselect.bean;

import java.util.List;

/**
 * 城市及其区县
 */
public class CityBean {

    private String name;
    private List<AreasBean> areList;

    public String getName() {
        return name;
    }

    public List<AreasBean> getAreList() {
        return areList;
    }
}
