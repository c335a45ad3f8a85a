/*
 * Plain holder for one home category entry: public fields with no methods or checks, so any value
 * the reply carries is kept as it is.
 */
package com.telvivo.side.android.service.bean;

import com.telvivo.side.android.jd_core.bean.YcBaseModel;

/**
 * 首页广告数据返回bean
 */
public class HomeCategoryBean extends YcBaseModel<HomeCategoryBean> {


    /**
     * categoryDescribe :
     * categoryIcon :
     * categoryId : 0
     * name :
     * status : 0
     * type : 0
     */

    public String categoryDescribe;
    public String categoryIcon;
    public int categoryId;
    public String name;
    public int status;
    public int type;

}
