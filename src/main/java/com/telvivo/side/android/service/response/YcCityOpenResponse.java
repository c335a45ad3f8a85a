/*
 * Holds data as a primitive boolean, so getResult boxes it, and a missing value reads as false.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;

/*
首页地区开通实体类
 */
public class YcCityOpenResponse extends YcResponse<Boolean> {

    public boolean data;


    @Override
    public Boolean getResult() {
        return data;
    }
}
