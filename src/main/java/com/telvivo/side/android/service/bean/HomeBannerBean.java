/*
 * Holds one carousel entry. getXBannerUrl returns bannerPicture as the image source that the
 * banner base type asks for, while the jump and type fields are left for callers to read.
 */
package com.telvivo.side.android.service.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * 全局轮播图
 */
public class HomeBannerBean extends SimpleBannerInfo {

    /**
     * bannerDescribe :
     * bannerPicture :
     * jumpType : 0
     * jumpUrl :
     * type : 0
     */

    public String bannerDescribe;
    public String bannerPicture;
    public int jumpType;
    public String jumpUrl;
    public int type;

    @Override
    public Object getXBannerUrl() {
        return bannerPicture;
    }


}
