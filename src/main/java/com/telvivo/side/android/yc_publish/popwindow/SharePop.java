/*
 * Slide-up popup for sharing one link to WeChat chat, WeChat Moments or QQ. ButterKnife binds
 * pop_share_layout, so each tapped layout calls a handler. That handler passes the URL, title,
 * content and image URL stored by the five-argument constructor to the matching share method. Both
 * WeChat paths send a web page with a scaled launcher-icon thumbnail and only report a missing
 * app. The QQ path hands a Bundle to the Tencent SDK and receives the outcome through this class's
 * own IUiListener methods. dismiss releases the binding.
 */
package com.telvivo.side.android.yc_publish.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.utils.ShareUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow implements IUiListener {
    View view;
    private AppCompatActivity mContext;
    private Unbinder unbinder;
    public IWXAPI mWxApi;
    Bitmap PyqThumbBmp, thumbBmp;

    private String shareUrl;
    private String title;
    private String content;
    private String imgUrl;

    /**
     * Leaves mContext and every share string null; only the five-argument constructor sets them.
     */
    public SharePop(Context context) {
        super(context);
    }

    public SharePop(AppCompatActivity context,String shareUrl,String title,String content,String imgUrl) {
        super(context);
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_share_layout);
        // Creates SharePop_ViewBinding, which wires the three click listeners; the Unbinder is
        // kept so dismiss can release it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from 1f to 0 over 300; the dismiss animation runs the same
        // translation in reverse.
        return getTranslateVerticalAnimation(1f, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 300);
    }

    /**
     * 微信好友分享
     */
    @OnClick(R.id.share_wx_layout)
    public void share_wx_layout() {
        ShareToWx(shareUrl,title,content);
    }

    /**
     * 微信朋友圈分享
     */
    @OnClick(R.id.share_pyq_layout)
    public void share_pyq_layout() {
        ShareToWxPyq(shareUrl,title,content);
    }

    /**
     * QQ分享
     */
    @OnClick(R.id.share_qq_layout)
    public void share_qq_layout() {
        QQShare(shareUrl,title,content,imgUrl);
    }



    /**
     * 微信好友的分享
     */
    public void ShareToWx(String shareUrl,String title,String content) {
        //获取微信接口
        mWxApi = BaseApplication.getWxApi();
        // Without WeChat installed the user only sees a toast, and no request is built or sent.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.ToastMsg(mContext, "请先安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 设置分享标题
        msg.title = title;
        // 设置分享内容
        msg.description = content;
        // Decodes the launcher icon and scales it to 256 by 256 with filtering, to serve as the
        // link thumbnail.
        thumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_icon), 256, 256, true);
        msg.thumbData = ShareUtil.bmpToByteArray(thumbBmp, true);//设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession targets a chat; ShareToWxPyq builds the same message but sends it with
        // WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    /**
     * 微信朋友圈的分享
     * 此处需要本地图片
     */
    public void ShareToWxPyq(String shareUrl,String title,String content) {
        //获取微信接口
        mWxApi = BaseApplication.getWxApi();
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.ToastMsg(mContext, "请先安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;// 设置分享标题
        msg.description = content; // 设置分享内容
        PyqThumbBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_icon), 256, 256, true);
        msg.thumbData = ShareUtil.bmpToByteArray(PyqThumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWxApi.sendReq(req);
    }

    /**
     * Appends System.currentTimeMillis() to type, or returns the millis alone when type is null:
     * type "webpage" at 12345 ms gives "webpage12345", and null gives "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * QQ的分享
     */
    private void QQShare(String url, String title, String description, String imageurl) {
        // Passing this as the listener makes the QQ result arrive in this popup's onComplete,
        // onError or onCancel.
        final Tencent mTencent = BaseApplication.getTencent();
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//要分享的标题
        params.putString("summary", description);// 要分享的摘要
        params.putString("targetUrl", url);// 内容跳转地址
        params.putString("imageUrl", imageurl);// 网络图片地址
        params.putString("appName", "厨掌柜");
        mTencent.shareToQQ(mContext, params, this);
    }


    @Override
    public void dismiss() {
        // The parent dismiss runs first. The binding is then released and the field nulled, so a
        // repeated dismiss skips unbind, which would otherwise throw IllegalStateException from
        // SharePop_ViewBinding.
        super.dismiss();
        if (unbinder!=null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onComplete(Object o) {
        ToastUtil.ToastMsg(mContext,"分享成功");
    }

    /**
     * QQ share errors show nothing, unlike completion and cancel, which both toast.
     */
    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
        ToastUtil.ToastMsg(mContext,"取消分享");
    }
}
