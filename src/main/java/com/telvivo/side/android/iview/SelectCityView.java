/*
 * A single callback through which the screen receives its city data as a list of CityDateBean.
 */
package com.telvivo.side.android.iview;

import com.telvivo.side.android.jd_core.bean.CityDateBean;
import com.telvivo.side.android.jd_core.iview.BaseView;

import java.util.List;

public interface SelectCityView extends BaseView {

    void CityDateReturn(List<CityDateBean> cityDateBeanList);



}
