// Stand-in for XBanner androidx (com.stx.xhb.androidx), written for this project from its callers.
package com.stx.xhb.androidx.entity;

/** Base of a banner item: the picture it shows. */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
