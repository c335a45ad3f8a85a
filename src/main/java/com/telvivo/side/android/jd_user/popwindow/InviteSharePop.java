/*
 * Shows a popup whose three clickable areas share a link to a WeChat chat, to the WeChat timeline,
 * or through QQ. The five-argument constructor stores the URL, title, content and image address
 * that the click handlers read later. The Context-only constructor leaves those fields and
 * mContext null. onCreateContentView inflates the layout and binds the @OnClick methods, and
 * dismiss releases that binding. Both WeChat paths build the same webpage message with a 256x256
 * thumbnail and differ in the target scene and the field holding the bitmap.
 */
package com.telvivo.side.android.jd_user.popwindow;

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
import com.telvivo.side.android.jd_user.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import razerdp.basepopup.BasePopupWindow;

public class InviteSharePop extends BasePopupWindow implements IUiListener {

    /**
     * Supplies resources and toasts, and is the activity the QQ share is started from.
     */
    private AppCompatActivity   mContext;
    private String              shareUrl,title,content,imgUrl;
    public  IWXAPI              mWxApi;
    /**
     * Hold the most recently built thumbnails and are overwritten on every share.
     */
    Bitmap thumbBmp,PyqThumbBmp;
    /**
     * Set in onCreateContentView and released at most once in dismiss.
     */
    private Unbinder                     unbinder;
    View view;

    public InviteSharePop(Context context) {
        super(context);
    }
    public InviteSharePop(AppCompatActivity context, String shareUrl, String title, String content, String imgUrl) {
        super(context);
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_inviteshare_layout);
        // Attaches the three @OnClick handlers through InviteSharePop_ViewBinding, which needs the
        // inflated view first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from offset 1 to 0 over 300 ms; dismissal runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }
    @OnClick(R.id.share_wx_layout)
    public void share_wx_layout(){
        ShareToWx(shareUrl, title, content);
    }
    @OnClick(R.id.share_pyq_layout)
    public void share_pyq_layout(){
        // Arguments go in as content then title, so the timeline message gets content as its title
        // and title as its description.
        ShareToWxPyq(shareUrl, content, title);
    }
    @OnClick(R.id.share_qq_layout)
    public void share_qq_layout(){
        QQShare(shareUrl,title,content,imgUrl);
    }

    public void ShareToWx(String webpageUrl, String title, String description){
        // 获取IWXAPI实例
        mWxApi = BaseApplication.getWxApi();
        // Without WeChat installed, a toast is shown and nothing is sent.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.ToastMsg(mContext, "请先安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        thumbBmp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.gift);
        // Scaling with filtering to 256x256 gives a fixed thumbnail size whatever the mipmap's own
        // size is.
        thumbBmp = Bitmap.createScaledBitmap(thumbBmp, 256, 256, true);
        msg.thumbData = ShareUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces a unique id such as "webpage12345" when the clock reads 12345 ms.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;//分享到会话列表
        mWxApi.sendReq(req);
    }

    public void ShareToWxPyq(String webpageUrl, String title, String description){
        // 获取IWXAPI实例
        mWxApi = BaseApplication.getWxApi();
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.ToastMsg(mContext, "请先安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        PyqThumbBmp = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.gift);
        PyqThumbBmp = Bitmap.createScaledBitmap(PyqThumbBmp, 256, 256, true);
        msg.thumbData = ShareUtil.bmpToByteArray(PyqThumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
        mWxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond string; otherwise the type prefixes it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void QQShare(String targetUrl, String title, String summary, String imageUrl){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",title);
        params.putString("summary",  summary);
        params.putString("targetUrl",  targetUrl);
        params.putString("imageUrl", "https://cdn.example/app/images/share.png");
        params.putString("appName",  "示例应用");
        // This popup is passed as the IUiListener, so the QQ outcome arrives in onComplete,
        // onError or onCancel.
        BaseApplication.getTencent().shareToQQ(mContext, params, this);
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        // The null check and reset keep a second dismiss from calling unbind again, which would
        // throw IllegalStateException in the binding.
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
