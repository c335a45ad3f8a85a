/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, gender and WeChat
 * binding. afterViews builds the presenter and photo controller, subscribes to WxBindEvent on the
 * RxBus and draws the cached user. onResume and each successful update ask the presenter for fresh
 * user info, and its UserInfo callback redraws the screen through initUser. An avatar change goes
 * from gallery pick to square crop, then upload through PhotoImageController, then UpdateIcon, and
 * UpdateStatus closes the wait dialog. The bus subscription is held in disposable and released in
 * onDestroy.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.FileUtil;
import com.telvivo.side.android.jd_core.utils.PhotoImageController;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.Rxbus.WxBindEvent;
import com.telvivo.side.android.jd_user.iview.UserCenterView;
import com.telvivo.side.android.jd_user.presenter.UserCenterPresenter;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yalantis.ucrop.model.AspectRatio;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseMvpActivity<UserCenterPresenter> implements UserCenterView {

    @BindView(R2.id.user_center_head)
    RoundedImageView user_center_head;
    @BindView(R2.id.user_center_nickname)
    TextView user_center_nickname;
    @BindView(R2.id.user_center_phone)
    TextView user_center_phone;
    @BindView(R2.id.user_center_sex)
    TextView user_center_sex;
    @BindView(R2.id.user_center_wxstatus)
    TextView user_center_wxstatus;
    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;

    /**
     * Created in afterViews with this activity and used only by the crop callback to upload the
     * chosen image.
     */
    PhotoImageController photoImageController;


    /**
     * Copied from the user bean in initUser; it stays 0 until a user has been drawn, so
     * user_wx_layout treats the account as unbound until then.
     */
    private int weixinBindStatus;
    @Override
    public int getLayoutId() {
        return R.layout.activity_usercenter_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        toolbar_text_center.setText("个人中心");
        photoImageController = new PhotoImageController(this);
        mPresenter = new UserCenterPresenter(this);
        // The presenter's view is set directly so that its callbacks (UpdateStatus, UserInfo,
        // BindWxDate) reach this activity.
        mPresenter.mView = this;
        // The bus subscription is made here once per activity instance, and onDestroy releases it.
        initWxInfo();
        initUser();

    }

    private void initUser(){
        // If getUser_2 returns null, nothing is drawn and the views keep their layout defaults.
        YcUserBean user= getUser_2();
        if( user != null){
            Glide.with(this).load(user.headImg).into(user_center_head);
            user_center_nickname.setText(user.nickName);
            user_center_phone.setText(user.phone);
            // Gender mapping: 0 shows the unset label, 1 shows male, and every other value,
            // negatives included, shows female.
            if(user.gender==0) {
                user_center_sex.setText("未设置");
            }
            else if(user.gender==1){
                user_center_sex.setText("男");
            }
            else{
                user_center_sex.setText("女");
            }
            // Kept in a field so the click handler can check it later; the label treats any
            // non-zero status as bound, while user_wx_layout returns early only on exactly 1.
            weixinBindStatus = user.weixinBindStatus;
            if(user.weixinBindStatus==0){ user_center_wxstatus.setText("未绑定");}
            else{user_center_wxstatus.setText("已绑定");}

        }
    }


    Disposable disposable;
    public void  initWxInfo(){
        // Every WxBindEvent posted on the bus while this subscription lives reaches the consumer;
        // events whose getDate is null are dropped, and the rest go to the presenter's BindWx,
        // whose answer arrives in BindWxDate.
        disposable = RxBus.getInstance().toFlowable(WxBindEvent.class)
                .subscribe(new Consumer<WxBindEvent>() {
                    @Override
                    public void accept(WxBindEvent wxBindEvent) throws Exception {

                        if(wxBindEvent.getDate()!=null){
                            mPresenter.BindWx(wxBindEvent.getDate());//绑定微信
                        }
                    }
                });
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R2.id.user_head_layout)
    public void user_head_layout(View v) {


        // When AntiShake.check returns true for this view id, the tap is dropped.
        if (AntiShake.check(v.getId())) {
            return;
        }

        RxGalleryFinalApi.getInstance(UserCenterActivity.this);

        // The crop listener is registered before openGallery below because the cropped image is
        // delivered only through cropAfter; the onEvent handler of the gallery subscription does
        // nothing.
        RxGalleryFinalApi.onCrop(true).onCropImageResult(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {

                // The crop result arrives as an Object whose toString is a Uri, and it is turned
                // into a file path for upload.
                String realFilePath = FileUtil.getRealFilePath(UserCenterActivity.this, Uri.parse(o.toString()));


                // The upload call takes a list, so the single avatar goes in as one entry at
                // position 0.
                List<OssImageUrl> ImageList = new ArrayList<>();
                OssImageUrl ossImageUrl = new OssImageUrl();

                ossImageUrl.pos = 0;
                ossImageUrl.filepath = realFilePath;

                ImageList.add(ossImageUrl);

                photoImageController.getOssInfoFromServer(ImageList, new PhotoImageController.OssReturn() {
                    @Override
                    public void onOssReturn(OssImageUrl ossImageUrl) {
                        // The wait dialog opens only after the upload returns and stays until
                        // UpdateStatus dismisses it.
                        WaitDialog.show(UserCenterActivity.this, "提交中..");
                        mPresenter.UpdateIcon(ossImageUrl.ossUrl);//修改头像

                    }
                });


            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });

        // Opens the picker for a single image (radio) with cropping on and one aspect option at
        // index 0; its 30 by 30 ratio gives a square avatar.
        RxGalleryFinal
                .with(this)
                .image()
                .radio()
                .cropAspectRatioOptions(0,new AspectRatio("1:1",30,30))
                .crop()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {

                    @Override
                    protected void onEvent(ImageRadioResultEvent imageMultipleResultEvent) throws Exception {

                    }
                })
                .openGallery();


    }

    @OnClick(R2.id.nick_name_layout)
    public void nick_name_layout(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        ARouter.getInstance().build("/user/changename").navigation();
    }

    @OnClick(R2.id.user_sex_layout)
    public void user_sex_layout(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        ARouter.getInstance().build("/user/changesex").navigation();
    }

    @OnClick(R2.id.user_wx_layout)
    public void user_wx_layout(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        if(weixinBindStatus==1) return;//如果绑定就退出
        SPUtil.saveWxtype(BaseApplication.context,2);//设置为绑定
        // Builds a WeChat OpenSDK authorization request for the user-info scope with a fixed state
        // string; nothing in this method waits for or reads the result.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_yc_login";
        BaseApplication.getWxApi().sendReq(req);

    }

    @Override
    public void UpdateStatus(Boolean o) {
        WaitDialog.dismiss();
        mPresenter.getUserInfo();
    }

    @Override
    public void UserInfo(YcUserBean userBean) {
        initUser();
    }

    @Override
    public void BindWxDate(Boolean o) {
        // Only a true result triggers a refresh; false leaves the screen as it was.
        if(o){
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from the nickname or gender screens
        // redraws the profile through UserInfo.
        mPresenter.getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before afterViews subscribed; disposing
        // stops bus events from calling the presenter after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
