/*
 * Holds a page of spending records with current and pages but no total. An empty result can only
 * be detected from the records list.
 */
package com.telvivo.side.android.jd_user.service.bean;

import java.util.List;

/**
 * 消费明细分页
 */
public class StatementBean {
    private int current;
    private int pages;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * createTime : 毫秒
     * amount : 金额（分）
     */
    public static class RecordsBean {
        private long createTime;
        private String orderName;
        /**
         * An int in cents, so 1250 is 12.50.
         */
        private int amount;

        public long getCreateTime() {
            return createTime;
        }

        public String getOrderName() {
            return orderName;
        }

        public int getAmount() {
            return amount;
        }
    }
}
