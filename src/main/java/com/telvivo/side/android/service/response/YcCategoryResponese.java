/*
 * Carries the category reply's data as a list of HomeCategoryBean. getResult exposes the same
 * reference, without copying it.
 */
package com.telvivo.side.android.service.response;

import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.service.bean.HomeCategoryBean;

import java.util.List;

/*
首页广告数据返回response
 */
public class YcCategoryResponese extends YcResponse<List<HomeCategoryBean>> {

    public List<HomeCategoryBean> data;


    @Override
    public List<HomeCategoryBean> getResult() {
        return data;
    }
}
