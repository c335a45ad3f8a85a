/*
 * Holds one page of the shops the user has collected, as MerchantsCollectActivity reads it. The
 * total decides whether the empty state is shown. The current and pages values drive load-more.
 * Each record supplies the shop details used to open the shop page, plus the collect id used to
 * cancel the collect.
 */
package com.telvivo.side.android.jd_user.service.bean;

import java.util.List;

/**
 * 我收藏的商家分页
 */
public class ShopCollectListBean {
    /**
     * Zero makes the collected-shops screen show its no-data layout instead of the list.
     */
    private int total;
    /**
     * The screen copies this into its own page counter after every response.
     */
    private int current;
    /**
     * The page count. Load-more stops requesting once the current page reaches it.
     */
    private int pages;
    /**
     * The first page builds the list adapter over these records, and later pages are appended to
     * that adapter.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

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
     * collectId : 收藏id（取消收藏用）
     * publishCount : 商家发布的信息数
     */
    public static class RecordsBean {
        private String collectId;
        private String shopId;
        private String shopName;
        private String shopIcon;
        private String shopIntroduce;
        /**
         * Spelled as it stands. It is joined with city and area, separated by commas, to build the
         * location passed when a shop is opened.
         */
        private String provice;
        private String city;
        private String area;
        /**
         * An int count with no setter, so it reads as 0 when the field is never written.
         */
        private int publishCount;

        public String getCollectId() {
            return collectId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getShopIntroduce() {
            return shopIntroduce;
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

        public int getPublishCount() {
            return publishCount;
        }
    }
}
