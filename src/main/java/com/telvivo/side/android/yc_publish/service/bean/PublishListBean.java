/*
 * Holds one page of published items. current and pages give the position within the paging, and
 * records holds the items on this page.
 */
package com.telvivo.side.android.yc_publish.service.bean;

import java.util.List;

/**
 * 信息列表的一页
 */
public class PublishListBean {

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
     * One list row: id and category, title and description, visit count, the publisher's icon and
     * name, list pictures and creation time.
     */
    public static class RecordsBean {

        private String id;
        private String categoryId;
        private String categoryName;
        private String title;
        private String infoDescribe;
        /**
         * visitCount is a primitive and reads as 0 when unset.
         */
        private int visitCount;
        private String publishIcon;
        private String publishName;
        //列表图片，逗号分隔
        private String listShowPicture;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getTitle() {
            return title;
        }

        public String getInfoDescribe() {
            return infoDescribe;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public String getPublishIcon() {
            return publishIcon;
        }

        public String getPublishName() {
            return publishName;
        }

        /**
         * Returns the joined string as stored; for example, a,b holds two picture entries, and
         * splitting is left to the caller.
         */
        public String getListShowPicture() {
            return listShowPicture;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
