/*
 * Holds two parts of one response for a shop's page: the current user's collect state for that
 * shop, and a page of that shop's published records. Every field is read through getters only. No
 * field has a setter, so the values must be written directly into the fields, for example by a
 * reflective parser.
 */
package com.telvivo.side.android.jd_user.service.bean;

import java.util.List;

/**
 * 商家主页：我对该商家的收藏状态和商家发布的信息分页
 */
public class ShopListBean {
    /**
     * Null when the response does not include this part. Callers reading status should check for
     * null first.
     */
    private CollectShopModelBean collectShopModel;
    private InfoModelPageBean infoModelPage;

    public CollectShopModelBean getCollectShopModel() {
        return collectShopModel;
    }

    public InfoModelPageBean getInfoModelPage() {
        return infoModelPage;
    }

    /**
     * status : 0 未收藏 1 已收藏
     */
    public static class CollectShopModelBean {
        /**
         * The id of the collect record. The collected-shops list passes the same kind of value to
         * its cancel call.
         */
        private String collectId;
        private int status;

        public String getCollectId() {
            return collectId;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Uses the same paging fields as ShopCollectListBean: current and pages bound load-more, and
     * total counts all records.
     */
    public static class InfoModelPageBean {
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
         * listShowPicture : 逗号分隔的图片地址，没有图片时为""
         * createTime : 毫秒
         */
        public static class RecordsBean {
            private String id;
            private String categoryId;
            private String categoryName;
            private String workCompany;
            private String title;
            private String infoDescribe;
            private String publishIcon;
            private String publishName;
            /**
             * Because it is an empty string rather than null, splitting it on commas would return
             * one empty entry. Check isEmpty before splitting.
             */
            private String listShowPicture;
            /**
             * Milliseconds stored as text, so it must be parsed to a long before formatting.
             * StatementBean stores its createTime as a long.
             */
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
        }
    }
}
