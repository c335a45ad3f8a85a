/*
 * Shares a ShareInfoBean through the Umeng social library and picks the target from the id of the
 * clicked view: R.id.tv_wx shares to WEIXIN and R.id.tv_pyq to WEIXIN_CIRCLE. Both branches pass
 * title, content, url and pic in that order to UmengSocialUtil.socialShare. Each attaches a
 * listener that shows a short toast on result, error and cancel and does nothing on start.
 */
package com.telvivo.side.android.umeng;

import android.app.Activity;
import android.view.View;

import com.telvivo.base.lib.utils.Msgs;
import com.telvivo.side.android.R;
import com.telvivo.side.android.model.ShareInfoBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengMainUtil {

    public static void shareUmengSocialUtil(final Activity activity, View view, ShareInfoBean shareInfoBean) {
        // A null bean stops the method before the view is read, so the user gets only a toast and
        // no share starts.
        if (shareInfoBean == null) {
            Msgs.shortToast(activity, "获取分享信息失败");
            return;
        }
        // Any view id other than the two cases falls through the switch, so nothing is shared and
        // no toast appears.
        switch (view.getId()) {
            case R.id.tv_wx:
                UmengSocialUtil.socialShare(activity, SHARE_MEDIA.WEIXIN, shareInfoBean.title, shareInfoBean.content,
                        shareInfoBean.url, shareInfoBean.pic,
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Msgs.shortToast(activity, "分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Msgs.shortToast(activity, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Msgs.shortToast(activity, "取消分享");
                            }
                        });

                break;
            case R.id.tv_pyq:
                // Same as the tv_wx branch except for the share target, so any change to the
                // listener has to be made in both branches.
                UmengSocialUtil.socialShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareInfoBean.title, shareInfoBean.content,
                        shareInfoBean.url, shareInfoBean.pic,
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                Msgs.shortToast(activity, "分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Msgs.shortToast(activity, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Msgs.shortToast(activity, "取消分享");
                            }
                        });
                break;
        }
    }
}
