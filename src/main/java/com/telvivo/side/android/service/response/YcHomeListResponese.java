/*
 * Wraps one HomeListBean page as data. getResult returns the field itself, so the paging details
 * stay inside that bean.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.HomeListBean;

/*
首页广告数据返回response
 */
public class YcHomeListResponese extends YcResponse<HomeListBean> {

    public HomeListBean data;


    @Override
    public HomeListBean getResult() {
        return data;
    }
}
