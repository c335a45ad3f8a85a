/*
 * Wraps a reply whose data is a list of HomeBannerBean. getResult hands back that field directly,
 * so it is null while unset.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.HomeBannerBean;

import java.util.List;

/*
求职轮播图
 */
public class YcBannerResponse extends YcResponse<List<HomeBannerBean>> {

    public List<HomeBannerBean> data;


    @Override
    public List<HomeBannerBean> getResult() {
        return data;
    }
}
