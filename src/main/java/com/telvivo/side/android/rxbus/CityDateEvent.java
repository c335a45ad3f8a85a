/*
 * Event carrying the chosen city bean from city selection to the home page; getDate returns
 * exactly the instance given to the constructor, which may be null.
 */
package com.telvivo.side.android.rxbus;

import com.telvivo.side.android.jd_core.bean.CityDateBean;

/**
 * Homepage 启动城市选择完成发布事件
 */

public class CityDateEvent {
    private CityDateBean.CitysBean cityDateBean;

    public CityDateEvent(CityDateBean.CitysBean bean) {
        cityDateBean = bean;
    }

    public CityDateBean.CitysBean getDate() {
        return cityDateBean;
    }
}
