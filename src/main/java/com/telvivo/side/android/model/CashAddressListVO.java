/*
 * Wraps a list of ListBean entries, each holding an addrId, an integer type, and name, bankName
 * and account strings; unlike most siblings it declares no serialVersionUID.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

import java.util.List;

public class CashAddressListVO implements BaseModel {

    public List<ListBean> list;

    public static class ListBean implements BaseModel {
        public int addrId;
        public int type;
        public String name;
        public String bankName;
        public String account;
    }
}
