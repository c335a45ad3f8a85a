/*
 * Holds one page of the home list as the server returns it: paging counters, the records on that
 * page, and the sort orders applied. RecordsBean and OrdersBean are plain nested holders that the
 * two list fields point to. Nothing here checks that the counters agree with the list sizes.
 */
package com.telvivo.side.android.service.bean;

import com.telvivo.side.android.jd_core.bean.YcBaseModel;

import java.util.List;

/**
 * 首页广告数据返回bean
 */
public class HomeListBean extends YcBaseModel<HomeListBean>{

    /**
     * current : 0
     * records : [{"area":"","authType":0,"categoryId":"","categoryName":"","city":"","createTime":0,"id":"","infoDescribe":"","infoMainPictury":"","latitude":"","listShowPicture":"","longitude":"","provice":"","publishIcon":"","publishName":"","title":"","type":0,"visitCount":0}]
     * orders : [{"asc":false,"column":""}]
     * pages : 0
     * searchCount : false
     * size : 0
     * total : 0
     */

    public int current;
    public int pages;
    public boolean searchCount;
    public int size;
    public int total;
    /**
     * Not initialised here, so it stays null unless the reply fills it; check it before iterating.
     */
    public List<RecordsBean> records;
    public List<OrdersBean> orders;

    public static class RecordsBean {
        /**
         * area :
         * authType : 0
         * categoryId :
         * categoryName :
         * city :
         * createTime : 0
         * id :
         * infoDescribe :
         * infoMainPictury :
         * latitude :
         * listShowPicture :
         * longitude :
         * provice :
         * publishIcon :
         * publishName :
         * title :
         * type : 0
         * visitCount : 0
         */

        public String area;
        public int authType;
        public String categoryId;
        public String categoryName;
        public String city;
        /**
         * Held as a long, unlike the int counters, so a large numeric time value fits without
         * overflow.
         */
        public long createTime;
        public String id;
        public String infoDescribe;
        public String infoMainPictury;
        /**
         * Coordinates come as strings, not numbers, so callers must parse them before doing any
         * distance math.
         */
        public String latitude;
        public String listShowPicture;
        public String longitude;
        public String provice;
        public String publishIcon;
        public String publishName;
        public String title;
        public int type;
        public int visitCount;
    }

    /**
     * One sort rule: the column name and whether the order is ascending.
     */
    public static class OrdersBean {
        /**
         * asc : false
         * column :
         */

        public boolean asc;
        public String column;
    }
}
