/*
 * Holds one page of a paged merchant list. current, pages and total describe the paging, and
 * records carries the shops on this page. Each shop has an id, name, icon, three region names, an
 * introduction and a publish count. Every member is a read-only getter over fields filled from
 * outside.
 */
package com.telvivo.side.android.service.bean;

import java.util.List;

/**
 * 商家列表（分页）
 */
public class MerchantsBean {

    private int current;
    private int pages;
    private int total;
    /**
     * The getter returns this list as stored, so it is null whenever the field was never set.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String shopId;
        private String shopName;
        private String shopIcon;
        private String provice;
        private String city;
        private String area;
        private String shopIntroduce;
        /**
         * publishCount is a primitive, so a record that lacks it reads as 0.
         */
        private int publishCount;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getProvice() {
            return provice;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getShopIntroduce() {
            return shopIntroduce;
        }

        public int getPublishCount() {
            return publishCount;
        }
    }
}
