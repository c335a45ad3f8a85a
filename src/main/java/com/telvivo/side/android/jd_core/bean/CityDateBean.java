/*
 * Groups opened cities by province: one province name with its list of city entries, each with its
 * own province, city name and city code. Only getters exist, so no code here sets these fields.
 */
package com.telvivo.side.android.jd_core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 已开通的城市：按省份分组
 */
public class CityDateBean {

    private String province;
    private List<CitysBean> citys;

    public String getProvince() {
        return province;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class CitysBean implements Serializable {
        private String province;
        private String city;
        private String cityCode;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
