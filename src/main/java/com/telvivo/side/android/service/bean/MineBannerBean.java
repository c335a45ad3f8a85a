/*
 * Describes the mine-page banner: a picture address, a jump type and a jump target, all read
 * through getters.
 */
package com.telvivo.side.android.service.bean;

/**
 * 我的页面广告
 */
public class MineBannerBean {

    private String bannerPicture;
    /** 0 不跳转 */
    private int jumpType;
    /**
     * jumpType is a primitive, so an unset value reads as 0.
     */
    private String jumpUrl;

    public String getBannerPicture() {
        return bannerPicture;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
