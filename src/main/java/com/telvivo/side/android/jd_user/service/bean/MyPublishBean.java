/*
 * One page of the posts the user has published: paging counters plus this page's records. Each
 * record carries its category, text, publisher, pictures, creation time, view count, review status
 * and urgent flag. Fields have getters only.
 */
package com.telvivo.side.android.jd_user.service.bean;

import java.util.List;

/**
 * 我的发布分页
 */
public class MyPublishBean {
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
     * categoryId : 分类id（1001 顾问）
     * listShowPicture : 逗号分隔的图片地址，没有图片时为""
     * createTime : 毫秒
     * status : 1 审核中
     * urgent : 1 急聘
     */
    public static class RecordsBean {
        private String id;
        /**
         * A String, so the consultant category 1001 must be compared as the text "1001".
         */
        private String categoryId;
        private String categoryName;
        private String workCompany;
        private String title;
        private String infoDescribe;
        private String publishIcon;
        private String publishName;
        /**
         * Comma-separated. An empty string means no pictures, but splitting "" on commas still
         * returns one empty element.
         */
        private String listShowPicture;
        /**
         * Held as a String of milliseconds; parse it to a long before passing it to
         * TimeConvertUtil.timeStamp2Date.
         */
        private String createTime;
        private int visitCount;
        /**
         * Only status 1 and urgent 1 have a documented meaning; other values are not interpreted
         * here.
         */
        private int status;
        private int urgent;

        public String getId() {
            return id;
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

        public String getInfoDescribe() {
            return infoDescribe;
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

        public String getCreateTime() {
            return createTime;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public int getStatus() {
            return status;
        }

        public int getUrgent() {
            return urgent;
        }
    }
}
