/*
 * One page of the user's favorites: paging counters plus this page's records. Each record is a
 * favorited item with its publisher, category, description and list pictures. Fields have getters
 * only.
 */
package com.telvivo.side.android.jd_user.service.bean;

import java.util.List;

/**
 * 我收藏的信息分页
 */
public class CollectBean {
    private int total;
    private int current;
    private int pages;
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
     * infoId : 信息id
     * listShowPicture : 逗号分隔的图片地址，没有图片时为""
     * publishTime : 毫秒
     */
    public static class RecordsBean {
        private String collectId;
        private String infoId;
        private String categoryId;
        private String categoryName;
        private String workCompany;
        private String title;
        private String collectDescribe;
        private String publishIcon;
        private String publishName;
        /**
         * Comma-separated. An empty string means no picture, but splitting "" on commas in Java
         * still yields one empty element.
         */
        private String listShowPicture;
        /**
         * Epoch milliseconds, which fits TimeConvertUtil.timeStamp2Date directly.
         */
        private long publishTime;

        public String getCollectId() {
            return collectId;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getWorkCompany() {
            return workCompany;
        }

        public String getTitle() {
            return title;
        }

        public String getCollectDescribe() {
            return collectDescribe;
        }

        public String getPublishIcon() {
            return publishIcon;
        }

        public String getPublishName() {
            return publishName;
        }

        public String getListShowPicture() {
            return listShowPicture;
        }

        public long getPublishTime() {
            return publishTime;
        }
    }
}
