/*
 * Carries the category-wall reply as a list of HomeSortBean, each with its children. getResult
 * returns the data field unchanged.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.HomeSortBean;

import java.util.List;

/*
首页彩宝墙数据response
 */
public class YcHomeSortResponse extends YcResponse<List<HomeSortBean>> {

    public List<HomeSortBean> data;


    @Override
    public List<HomeSortBean> getResult() {
        return data;
    }
}
