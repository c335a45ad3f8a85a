package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.CityDateBean;
import com.telvivo.side.android.jd_core.bean.YcResponse;

import java.util.List;

/**
 * Carries a list of CityDateBean as data. getResult returns that field itself, which stays null
 * unless the reply fills it.
 */
public class YcCityDateResponse extends YcResponse<List<CityDateBean>>{

    public List<CityDateBean> data;


    @Override
    public List<CityDateBean> getResult() {
        return data;
    }
}
