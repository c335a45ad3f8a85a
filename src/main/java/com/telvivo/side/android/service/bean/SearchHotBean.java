/*
 * Holds one hot search term, which getName returns as stored.
 */
package com.telvivo.side.android.service.bean;

/**
 * 热门搜索词
 */
public class SearchHotBean {

    private String name;

    public String getName() {
        return name;
    }
}
