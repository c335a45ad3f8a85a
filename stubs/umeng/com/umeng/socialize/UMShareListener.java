// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: how a ShareAction
// reports (the stand-in only ever reports onStart then onError: nothing was shared).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
