// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: the platforms'
// app keys. No platform is configured here, so a platform's app id is null.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        return new Platform(null);
    }

    public static final class Platform {
        private final String appId;

        Platform(String appId) {
            this.appId = appId;
        }

        public String getAppid() {
            return appId;
        }
    }
}
