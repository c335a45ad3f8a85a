/*
 * Shows the signed-in user's profile screen (nickname, avatar, certification state and the first
 * banner) together with entries that each open an ARouter route. afterViews creates MinePresenter,
 * sets its mView to this fragment and requests user info and banners. Results arrive through the
 * MineView callbacks UserInfo and MineBannerInfo. UserInfo redraws from the user that getUser()
 * returns, and onResume requests user info again. bannerBeanList is shared between the banner
 * callback and the banner click, so the banner links somewhere only after a non-empty list has
 * arrived.
 */
package com.telvivo.side.android.ui.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.MineView;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;
import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.presenter.MinePresenter;
import com.telvivo.side.android.service.bean.MineBannerBean;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.List;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineView {

    @BindView(R.id.my_nickname)
    TextView my_nickname;
    @BindView(R.id.go_certification_tv)
    TextView go_certification_tv;
    @BindView(R.id.already_certification_layout)
    LinearLayout already_certification_layout;
    @BindView(R.id.my_head)
    RoundedImageView my_head;
    @BindView(R.id.my_banner_img)
    ImageView my_banner_img;
    @BindView(R.id.my_merchants_edit_layout)
    RelativeLayout my_merchants_edit_layout;

    /**
     * Host compared, ignoring case, by isOwnWebUrl; only https links on this host get the access
     * token appended when the banner is tapped.
     */
    private static final String WEB_HOST = "vendor.example";

    /**
     * Last list delivered to MineBannerInfo. It stays null until the first delivery, which is why
     * my_banner_img checks it before reading element 0.
     */
    List<MineBannerBean>bannerBeanList;
    /**
     * Returns a new instance on each call, with no arguments set on it.
     */
    public static MineFragment getInstance() {
        MineFragment mineFragment = new MineFragment();
        return mineFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void afterViews() {
        // mView is assigned before the two requests are made, and onResume reuses this same
        // presenter for its refresh.
        mPresenter = new MinePresenter(getContext());
        mPresenter.mView = this;
        mPresenter.getUserInfo();
        mPresenter.getMyBanner("000000");
    }

    @Override
    public void UserInfo(YcUserBean ycUserBean) {
        initUser();
    }

    /**
     * The list is stored before the empty check, so an empty delivery still replaces an older list
     * and a later banner tap then does nothing.
     */
    @Override
    public void MineBannerInfo(List<MineBannerBean> mineBannerBean) {
        bannerBeanList=mineBannerBean;
        // Only the first banner is loaded into the image. An empty list loads nothing.
        if (mineBannerBean.isEmpty()) {
            return;
        }
        Glide.with(getContext()).load(mineBannerBean.get(0).getBannerPicture()).into(my_banner_img);
    }

    /**
     * One handler for every entry except the banner image, which has its own method; the view id
     * chooses the route.
     */
    @OnClick({R.id.my_center_tv, R.id.go_certification_tv, R.id.my_certification, R.id.user_help_layout,
            R.id.my_statement_layout, R.id.my_head, R.id.my_setting_layout, R.id.my_aboutus_layout, R.id.my_merchants_layout,
            R.id.my_invite_layout, R.id.my_consultant_layout, R.id.my_merchants_edit_layout, R.id.my_collect_layout, R.id.merchants_collect_layout,
            R.id.my_publish_layout})
    public void OnClick(View view) {
        // A click is dropped when AntiShake.check reports it for this id, in addition to the
        // debouncing done by the click listeners in the binding class.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
                //个人信息
            case R.id.my_center_tv:
            // The nickname text and the avatar both open the user center; ids that share a route
            // fall through to the same case.
            case R.id.my_head:
                ARouter.getInstance().build("/user/usercenter").navigation();
                break;

            //实名认证
            case R.id.go_certification_tv:
            case R.id.my_certification:
                ARouter.getInstance().build("/user/usercertification").navigation();
                break;

            //帮助中心
            case R.id.user_help_layout:
                ARouter.getInstance().build("/user/myhelp").navigation();
                break;

            //声明中心
            case R.id.my_statement_layout:
                ARouter.getInstance().build("/user/statement").navigation();
                break;

            //个人设置
            case R.id.my_setting_layout:
                ARouter.getInstance().build("/user/setting").navigation();
                break;

            //关于我们
            case R.id.my_aboutus_layout:
                // About and investment entries both open the same web-view route and differ only
                // in the webUrl extra.
                ARouter.getInstance().build("/user/agreement")
                        .withString("webUrl","https://vendor.example/share/#/pages/about").navigation();
                break;

            //招商加盟
            case R.id.my_merchants_layout:
                ARouter.getInstance().build("/user/agreement")
                        .withString("webUrl","https://vendor.example/share/#/pages/attractInvestment").navigation();
                break;

            //邀请朋友
            case R.id.my_invite_layout:
                ARouter.getInstance().build("/user/myinvite").navigation();
                break;

            //我的咨询
            case R.id.my_consultant_layout:
                //之前已经进行过认证 可进入查看 否则提示认证 再进行查看
                    if(getUser().realAuthType == 1||getUser().shopAuthType == 1){
                        // Either real-name or shop certification equal to 1 is enough. For
                        // example, realAuthType 0 with shopAuthType 1 opens the consultant list
                        // directly.
                        ARouter.getInstance().build("/user/userconsultant").navigation();
                    }else {
                        // Otherwise a confirm dialog is shown, and only its OK button opens the
                        // certification route. The cast requires the hosting activity to be an
                        // AppCompatActivity.
                        MessageDialog.build((AppCompatActivity) getActivity())
                                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                                .setTitle("您还未认证身份")
                                .setMessage("点击确定跳转认证界面？")
                                .setOkButton("确定", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        ARouter.getInstance().build("/user/usercertification").navigation();
                                        return false;
                                    }
                                })
                                .setCancelButton("取消", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        return false;
                                    }
                                }).show();
                    }
                break;

            //管理商家
            case R.id.my_merchants_edit_layout:
                // This entry can only be tapped while visible, which initUser allows only when
                // shopAuthType is 1.
                ARouter.getInstance().build("/publish/merchants_edit").navigation();
                break;

            //我的收藏
            case R.id.my_collect_layout:
                ARouter.getInstance().build("/user/mycollect").navigation();
                break;

            //收藏的商家
            case R.id.merchants_collect_layout:
                ARouter.getInstance().build("/user/merchants_collect").navigation();
                break;

            //我的发布
            case R.id.my_publish_layout:
                ARouter.getInstance().build("/user/mypublish").navigation();
                break;



        }


    }

    @OnClick(R.id.my_banner_img)
    public void my_banner_img() {
        // Only the first banner is used, matching what MineBannerInfo displayed; a null list
        // (nothing delivered yet) or an empty one makes the tap do nothing.
        if (bannerBeanList == null || bannerBeanList.isEmpty()) {
            return;
        }
        // With jumpType 0 the tap does nothing; any other value opens jumpUrl in the web-view
        // route.
        if (bannerBeanList.get(0).getJumpType()!=0){
            String jumpUrl = bannerBeanList.get(0).getJumpUrl();
            // An https link on WEB_HOST becomes the link plus "?token=" plus the access token; an
            // http link, or one on another host, is passed unchanged.
            String webUrl = isOwnWebUrl(jumpUrl) ? jumpUrl+"?token="+ getToken().accessToken : jumpUrl;
            ARouter.getInstance().build("/user/agreement")
                    .withString("webUrl",webUrl).navigation();
        }
    }

    /**
     * True only when the scheme is https and the host equals WEB_HOST, both compared ignoring
     * case. A null url returns false before parsing, and a string without a scheme or host also
     * fails the check.
     */
    private static boolean isOwnWebUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && WEB_HOST.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onResume() {
        // Requests the user on every resume so that changes made on other screens appear here. It
        // relies on mPresenter having been created in afterViews.
        super.onResume();
        mPresenter.getUserInfo();
    }

    /**
     * Redraws from getUser(); when that returns null, every view keeps its previous state.
     */
    private void initUser() {
        //个人信息
        YcUserBean yuc = getUser();
        if (yuc != null) {
            my_nickname.setText(yuc.nickName);

            //店铺已认证则显示管理商家

            if (yuc.shopAuthType==1){
                // Worked cases: shopAuthType 1 shows the edit entry and the certified layout.
                // realAuthType 1 with shopAuthType 0 hides the edit entry but still shows the
                // certified layout. Both values 0 hide both and show the prompt to certify.
                my_merchants_edit_layout.setVisibility(View.VISIBLE);
            }else {
                my_merchants_edit_layout.setVisibility(View.GONE);
            }

            //判断是否认证
            if (yuc.realAuthType == 1||yuc.shopAuthType == 1) {
                already_certification_layout.setVisibility(View.VISIBLE);
                go_certification_tv.setVisibility(View.GONE);
            } else {
                already_certification_layout.setVisibility(View.GONE);
                go_certification_tv.setVisibility(View.VISIBLE);
            }

            //是否获取到头像
            if (!yuc.headImg.equals(""))
                Glide.with(getActivity()).load(yuc.headImg).into(my_head);
            else
                my_head.setImageResource(R.mipmap.default_userhead);

        }
    }
}
