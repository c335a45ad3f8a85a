// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: a share to one
// platform. There is no share service here, so share() shares nothing: later, on the main looper, the
// callback gets onStart and then onError with an UnsupportedOperationException saying so.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA to = platform;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(to);
                listener.onError(to, new UnsupportedOperationException(
                        "no Umeng share service here: nothing was shared to " + to));
            }
        });
    }
}
