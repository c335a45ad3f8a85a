/*
 * Holds the home-page filter response as a list of condition entries. Each entry pairs a display
 * name with an expression string, and both are read only through getters.
 */
package com.telvivo.side.android.service.bean;

import java.util.List;

/**
 * 首页筛选条件：每组一个条件列表（0 分类，2 时间）
 */
public class HomeSortQueryBean {

    private List<ConditonExpressBean> conditonExpress;

    public List<ConditonExpressBean> getConditonExpress() {
        return conditonExpress;
    }

    public static class ConditonExpressBean {
        private String name;
        private String expression;

        public String getName() {
            return name;
        }

        public String getExpression() {
            return expression;
        }
    }
}
