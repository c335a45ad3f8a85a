/*
 * Top-level holder of the province list, read through getCity.
 */
package com.telvivo.side.android.cityselect.bean;

import java.util.List;

/**
 * assets/provice.json：省份列表
 */
public class CityListBean {

    private List<CitySelectBean> city;

    public List<CitySelectBean> getCity() {
        return city;
    }
}
