/*
 * Builds the account tab: avatar, nickname, phone, wallet balance, publish count and identity auth
 * status, plus entry rows to account pages. On resume it checks AccountUtil's login state, and
 * when logged in requests user center data through NaviHomeTabFourAppointer. respUserInfoBean
 * stores the returned bean both in this fragment and in AccountUtil, then refreshes the views from
 * them. A logout event from EventBus resets the views to the signed-out placeholder layout, and
 * most entry rows show a login prompt instead of navigating when no one is logged in.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.EventLoginStatusMessage;
import com.telvivo.side.android.fragment.appointer.NaviHomeTabFourAppointer;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页4
 */

public class NaviHomeTabFourFragment extends BaseFragment {

    /**
     * Created in the field initializer with this fragment, so it is available from the first
     * lifecycle call.
     */
    private NaviHomeTabFourAppointer appointer = new NaviHomeTabFourAppointer(this);
    /**
     * This fragment's own copy of the latest response; the auth click handler and the auth label
     * in updatePersonInfo read it rather than the copy in AccountUtil.
     */
    private UserInfoBean mUserInfoBean;

    public static NaviHomeTabFourFragment newInstance() {
        return new NaviHomeTabFourFragment();
    }

    private ImageView cimg_head;
    private TextView tv_nickname;
    private TextView tv_phone;
    private TextView tv_wallet_money;
    private TextView tv_publish_num;
    private TextView tv_auth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so logout events reach the fragment for
        // its whole lifetime, including while its view is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; leaving it out would keep this destroyed
        // fragment on the default bus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logged-in layout is applied right away, while the fields holding old user data stay
        // on screen until the request returns and respUserInfoBean updates them.
        if (AccountUtil.getInstance().hasLogin()) {//已登录
            appointer.user_myCenter();
            setLoginStateLayout(true);
        } else {//没登录
            setLoginStateLayout(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_navihome_tabfour, container, false);
        return super.onCreateView(inflater, contentView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        cimg_head = (ImageView) Views.find(view, R.id.cimg_head);
        tv_nickname = (TextView) Views.find(view, R.id.tv_nickname);
        tv_phone = (TextView) Views.find(view, R.id.tv_phone);
        tv_wallet_money = (TextView) Views.find(view, R.id.tv_wallet_money);
        tv_publish_num = (TextView) Views.find(view, R.id.tv_publish_num);
        tv_auth = (TextView) Views.find(view, R.id.tv_auth);
        Views.find(view, R.id.ll_fragment_mainpage_mine_service_center).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //客服中心
                        if (!AccountUtil.getInstance().hasLogin()) {
                            showUnLoginSnackbar();
                            return;
                        }
                        AppPageDispatch.beginServeCenterActivity(getContext());
                    }
                });
        Views.find(view, R.id.ll_mine_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的钱包
                if (!AccountUtil.getInstance().hasLogin()) {
                    showUnLoginSnackbar();
                    return;
                }
                AppPageDispatch.beginMineWalletActivity(getContext());
            }
        });
        Views.find(view, R.id.ll_fragment_mainpage_mine_author_real_name).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                //身份认证
                if (!AccountUtil.getInstance().hasLogin()) {
                    showUnLoginSnackbar();
                    return;
                }
                // A logged-in user whose user info has not arrived yet gets no response to the
                // tap.
                if (mUserInfoBean == null)
                    return;
                // Status 1 (in review) and 2 (passed) only show a toast; 0, 3 and any other value
                // open the real-name page, so after a failure (3) the user can submit again.
                if (mUserInfoBean.is_auth == 1) {
                    showToast("认证中");
                    return;
                }
                if (mUserInfoBean.is_auth == 2) {
                    showToast("认证通过");
                    return;
                }
                AppPageDispatch.beginMineAuthRealnameActivity(getContext());
            }
        });
        Views.find(view, R.id.ll_fragment_mainpage_mine_person_center).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //个人中心
                        if (!AccountUtil.getInstance().hasLogin()) {
                            showUnLoginSnackbar();
                            return;
                        }
                        AppPageDispatch.beginPersonalEditActivity(getContext());
                    }
                });
        Views.find(view, R.id.ll_fragment_mainpage_mine_collection).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的收藏
                if (!AccountUtil.getInstance().hasLogin()) {
                    showUnLoginSnackbar();
                    return;
                }
                AppPageDispatch.beginMineCollectActivity(getContext());
            }
        });
        Views.find(view, R.id.ll_fragment_mainpage_mine_publish).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的发布
                if (!AccountUtil.getInstance().hasLogin()) {
                    showUnLoginSnackbar();
                    return;
                }
                AppPageDispatch.beginMinePublishActivity(getContext());
            }
        });
        // Unlike the other rows, settings opens without checking login.
        Views.find(view, R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                AppPageDispatch.beginSettingActivity(getContext());
            }
        });

    }

    @Override
    public void loadData() {
    }

    /**
     * Shared by onResume, the logout event and respUserInfoBean to switch between the two layouts.
     */
    public void setLoginStateLayout(boolean isLoginState) {
        if (isLoginState) {//已登录
            // The logged-in branch only shows views; it leaves the nickname's visibility and all
            // texts to updatePersonInfo.
            cimg_head.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
        } else {//没登录
            // Fills every field with placeholders (prompt text, default avatar, empty counts,
            // unverified label) so no previous user's data stays on screen.
            cimg_head.setVisibility(View.VISIBLE);
            tv_nickname.setVisibility(View.VISIBLE);
            tv_nickname.setText("请先登录");
            cimg_head.setImageResource(R.drawable.touxiang_moren2x);
            tv_phone.setVisibility(View.GONE);
            tv_wallet_money.setText("");
            tv_publish_num.setText("");
            tv_auth.setText("未认证");
        }
    }

    public void respUserInfoBean(UserInfoBean userInfoBean) {
        if (userInfoBean == null)
            return;
        // Kept in this field for the click handlers, then saved into AccountUtil so
        // updatePersonInfo can read it back from there.
        mUserInfoBean = userInfoBean;
        setLoginStateLayout(true);
        AccountUtil.getInstance().setUserInfo(userInfoBean);
        updatePersonInfo();
    }

    public void updatePersonInfo() {
        // Reads the user from AccountUtil, so it can also be called without a new response to
        // redraw from the stored account.
        UserInfoBean userInfoBean = AccountUtil.getInstance().getUserInfo();
        if (userInfoBean == null)
            return;
        ImageDisplayUtil.displayImage(userInfoBean.head_img, cimg_head);
        tv_nickname.setText(userInfoBean.nick_name);
        // An empty or null nickname hides the nickname view instead of showing a blank line.
        tv_nickname.setVisibility(TextUtils.isEmpty(userInfoBean.nick_name) ? View.GONE : View.VISIBLE);
        tv_phone.setText(userInfoBean.phone);
        tv_wallet_money.setText("" + userInfoBean.money);
        // String concatenation turns the numeric counts into text for setText.
        tv_publish_num.setText("" + userInfoBean.pulish_num);
        // Maps auth codes 0 to 3 onto four labels; a code outside that range leaves the previous
        // label in place.
        if (mUserInfoBean.is_auth == 0) {
            tv_auth.setText("未认证");
        }
        if (mUserInfoBean.is_auth == 1) {
            tv_auth.setText("认证中");
        }
        if (mUserInfoBean.is_auth == 2) {
            tv_auth.setText("认证通过");
        }
        if (mUserInfoBean.is_auth == 3) {
            tv_auth.setText("认证失败");
        }
    }

    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventLoginStatusMessage eventType) {
        // A login event does nothing here; the logged-in layout is restored by onResume and
        // respUserInfoBean.
        if (eventType.getType().equals("login")) {

        } else if (eventType.getType().equals("logout")) {//退出接收
            setLoginStateLayout(false);
        }
    }
}
