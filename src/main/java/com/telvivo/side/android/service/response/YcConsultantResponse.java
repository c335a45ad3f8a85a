/*
 * Carries a single ConsultantBean as data. getResult returns that field as it is, and it is null
 * until set.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.ConsultantBean;

/*
求职列表response
 */
public class YcConsultantResponse extends YcResponse<ConsultantBean> {

    public ConsultantBean data;


    @Override
    public ConsultantBean getResult() {
        return data;
    }
}
