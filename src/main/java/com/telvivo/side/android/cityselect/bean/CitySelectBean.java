/*
 * Holds one province's list of CityBean entries, exposed by getCityList.
 */
package com.telvivo.side.android.cityselect.bean;

import java.util.List;

/**
 * 省份及其城市
 */
public class CitySelectBean {

    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        return cityList;
    }
}
