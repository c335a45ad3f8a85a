/*
 * Carries the hot-search reply as a list of SearchHotBean in data. getResult returns the same
 * reference, which is null until deserialization sets it.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.SearchHotBean;

import java.util.List;

/*
首页热搜 response
 */
public class YcSearchHotResponse extends YcResponse<List<SearchHotBean>> {

    public List<SearchHotBean> data;


    @Override
    public List<SearchHotBean> getResult() {
        return data;
    }
}
