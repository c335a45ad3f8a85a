/*
 * Describes one top-level entry from the home category wall together with its direct children.
 * Parent and child share the same scalar fields, but a child's own childs field is typed Object.
 * Only one level of nesting is therefore typed, and anything deeper stays untyped.
 */
package com.telvivo.side.android.service.bean;

import java.util.List;

/**
 * 首页彩宝数据返回bean
 */
public class HomeSortBean {

    /**
     * categoryDescribe :
     * categoryIcon :
     * childs : [{"categoryDescribe":"","categoryIcon":"","id":0,"name":"","parentId":0,"pay":0,"paySumDay":0,"status":0,"tenantId":"","type":0,"childs":null}]
     * id : 0
     * name :
     * parentId : 0
     * pay : 0
     * paySumDay : 0
     * status : 0
     * tenantId :
     * type : 0
     */

    public String categoryDescribe;
    public String categoryIcon;
    public int id;
    public String name;
    public int parentId;
    public int pay;
    public int paySumDay;
    public int status;
    public String tenantId;
    public int type;
    /**
     * Unset unless the reply provides it, so it may be null.
     */
    public List<ChildsBean> childs;

    public static class ChildsBean {
        /**
         * categoryDescribe :
         * categoryIcon :
         * id : 0
         * name :
         * parentId : 0
         * pay : 0
         * paySumDay : 0
         * status : 0
         * tenantId :
         * type : 0
         * childs : null
         */

        public String categoryDescribe;
        public String categoryIcon;
        public int id;
        public String name;
        public int parentId;
        public int pay;
        public int paySumDay;
        public int status;
        public String tenantId;
        public int type;
        /**
         * Declared as Object, so a nested list here is not mapped to ChildsBean.
         */
        public Object childs;
    }
}
