/*
 * Carries the category-wall search reply as a list of HomeSortQueryBean in data. getResult returns
 * that list reference directly.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.HomeSortQueryBean;

import java.util.List;

/*
首页彩宝墙搜索response
 */
public class YcHomeSortQueryResponse extends YcResponse<List<HomeSortQueryBean>> {

    public List<HomeSortQueryBean> data;


    @Override
    public List<HomeSortQueryBean> getResult() {
        return data;
    }
}
