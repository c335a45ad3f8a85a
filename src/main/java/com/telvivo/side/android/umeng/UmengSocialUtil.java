/*
 * Shares plain text to a single Umeng platform and reports the outcome to the caller's listener.
 */
package com.telvivo.side.android.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享到一个平台
 */
public class UmengSocialUtil {

    /** 分享标题、内容和链接；结果交给listener */
    public static void socialShare(Activity activity, SHARE_MEDIA media, String title, String content,
                                   String url, String pic, UMShareListener listener) {
        // The three strings are joined with newlines into one text body, so title T, content C and
        // url U go out as three lines. A null part appears as the text null.
        new ShareAction(activity)
                .setPlatform(media)
                .withText(title + "\n" + content + "\n" + url)
                .setCallback(listener)
                .share();
    }
}
