/*
 * Wraps a list of consume records; each ListBean gives an integer type with its display typeName,
 * a float money amount and a createTime string. ListBean does not implement BaseModel.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

import java.util.List;

public class MyConsumeListVO implements BaseModel {

    public List<ListBean> list;

    public static class ListBean {
        /**
         * type : 0
         * typeName : 充值
         * money : 0.1
         * createTime : 2019-08-26 10:54
         */

        public int type;
        public String typeName;
        public float money;
        public String createTime;
    }
}
