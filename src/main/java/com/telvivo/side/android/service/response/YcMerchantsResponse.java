/*
 * Carries one MerchantsBean as data, which getResult returns directly. The merchant list call and
 * the merchant search call both use this type.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.MerchantsBean;

/*
商家加盟
response
 */
public class YcMerchantsResponse extends YcResponse<MerchantsBean> {

    public MerchantsBean data;


    @Override
    public MerchantsBean getResult() {
        return data;
    }
}
