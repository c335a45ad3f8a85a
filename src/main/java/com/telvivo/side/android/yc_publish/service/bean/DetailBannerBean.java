/*
 * Banner item whose bannerPicture is returned as the XBanner image URL through getXBannerUrl.
 */
package com.telvivo.side.android.yc_publish.service.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class DetailBannerBean extends SimpleBannerInfo {

    public String bannerPicture;

    @Override
    public Object getXBannerUrl() {
        return bannerPicture;
    }
}
