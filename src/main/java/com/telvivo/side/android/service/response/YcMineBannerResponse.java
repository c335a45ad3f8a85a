/*
 * Carries a list of MineBannerBean as data for the mine-page banner call. getResult returns that
 * list itself, which is null until set.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.MineBannerBean;

import java.util.List;

/*
首页广告数据返回response
 */
public class YcMineBannerResponse extends YcResponse<List<MineBannerBean>> {

    public List<MineBannerBean> data;


    @Override
    public List<MineBannerBean> getResult() {
        return data;
    }
}
