package com.telvivo.side.android.jd_user.service.bean;

/**
 * 版本更新信息
 */
public class CheckVersionBean {

    /** 是否有新版本 */
    private boolean update;
    private String version;
    private String description;
    /** 0 可跳过，其他为强制更新 */
    private int forced;
    private String downUrl;

    public boolean isUpdate() {
        return update;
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

    public String getDownUrl() {
        return downUrl;
    }
}
