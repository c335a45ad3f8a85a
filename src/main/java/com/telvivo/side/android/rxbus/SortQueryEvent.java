/*
 * Event with no setters, pairing a category selection and a time selection, each held as a list
 * position plus a String expression, published when the home category query completes.
 */
package com.telvivo.side.android.rxbus;

/**
 * Homepage 分类查询完成发布事件
 */

public class SortQueryEvent {
    private String CategrayExpression;
    /**
     * The only constructor overwrites both -1 initial values, so a position is -1 only when the
     * publisher passes -1.
     */
    private int CategrayPostion = -1;
    private String timeExpression;
    private int TimePostion = -1;

    public SortQueryEvent(int CategrayPostion,String CategrayExpression,int TimePostion,String timeExpression) {
        this.CategrayPostion = CategrayPostion;
        this.CategrayExpression = CategrayExpression;
        this.TimePostion = TimePostion;
        this.timeExpression = timeExpression;
    }

    public int getCategrayPostion() {
        return CategrayPostion;
    }

    public String getCategrayExpression() {
        return CategrayExpression;
    }

    public int getTimePostion() {
        return TimePostion;
    }

    public String getTimeExpression() {
        return timeExpression;
    }
}
