/*
 * Version-check result with getters only. Fields that are never set keep the Java defaults: update
 * is false and forced is 0, the closable case.
 */
package com.telvivo.side.android.jd_user.service.bean;

/**
 * 版本检查返回
 * update : 是否有新版本
 * downUrl : 下载地址
 * version : 新版本号
 * description : 更新说明
 * forced : 0 可关闭 1 强制更新
 */
public class CheckVersionBean {
    private boolean update;
    private String downUrl;
    private String version;
    private String description;
    private int forced;

    public boolean isUpdate() {
        return update;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public int getForced() {
        return forced;
    }
}
