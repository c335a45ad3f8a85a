/*
 * Wraps the user-info response. data holds two int status flags, one for real-name verification
 * and one for shop verification, read through the nested getters. getData returns null if data was
 * never set.
 */
package com.telvivo.side.android.service.bean;

/**
 * 用户认证状态（user/info 原始返回体）
 */
public class UserCheckBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1 已实名认证 */
        private int realAuthType;
        /** 1 已商家认证 */
        private int shopAuthType;

        public int getRealAuthType() {
            return realAuthType;
        }

        public int getShopAuthType() {
            return shopAuthType;
        }
    }
}
