/*
 * A paged result with the same current, pages and total fields as the collect lists. Each record
 * carries an id and category id, the work company, the publisher name, one main picture, the city
 * and area, and a description.
 */
package com.telvivo.side.android.service.bean;

import java.util.List;

/**
 * 顾问列表（分页）
 */
public class ConsultantBean {

    private int current;
    private int pages;
    /**
     * The count of all records across pages, as opposed to the records on this page.
     */
    private int total;
    /**
     * Only this page's records. The page number is in current.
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

    /**
     * No field has a setter, so values are written directly into the fields, for example by a
     * reflective parser. Otherwise they stay null.
     */
    public static class RecordsBean {
        private String id;
        private String categoryId;
        private String workCompany;
        private String publishName;
        /**
         * A single picture address, spelled as it stands.
         */
        private String infoMainPictury;
        private String city;
        private String area;
        private String infoDescribe;

        public String getId() {
            return id;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getWorkCompany() {
            return workCompany;
        }

        public String getPublishName() {
            return publishName;
        }

        public String getInfoMainPictury() {
            return infoMainPictury;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getInfoDescribe() {
            return infoDescribe;
        }
    }
}
