/*
 * Hosts a four-tab bottom bar plus a publish button, and hands fragment switching and the category
 * fetch to MainAppPresenter. afterViews creates the presenter, selects the home tab and requests
 * permissions. Each tab click sets the selected state of all eight icon and label views, asks the
 * presenter for the fragment with a string tag, and sets the status-bar theme. The publish click
 * asks the presenter for categories, which come back through HomeSortDate and open a bottom popup.
 * Back must be pressed twice within about two seconds to exit, tracked by the shared isQuit flag.
 */
package com.telvivo.side.android.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.MainView;
import com.telvivo.side.android.jd_core.common.AppManager;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_widget.permission.HiPermission;
import com.telvivo.side.android.jd_widget.permission.PermissionCallback;
import com.telvivo.side.android.popwindow.HomePulishPop;
import com.telvivo.side.android.presenter.MainAppPresenter;
import com.telvivo.side.android.service.bean.HomeSortBean;

import java.util.List;

public class MainActivity extends BaseMvpActivity<MainAppPresenter> implements MainView {
    /**
     * Icon and label pairs for the four tabs; initFragment and onClick mark one pair selected
     * together and clear the other three.
     */
    @BindView(R.id.homeIv)
    ImageView homeIv;
    @BindView(R.id.homeTv)
    TextView homeTv;
    @BindView(R.id.merchantsIv)
    ImageView merchantsIv;
    @BindView(R.id.merchantsTv)
    TextView merchantsTv;
    @BindView(R.id.consultantIv)
    ImageView consultantIv;
    @BindView(R.id.consultantTv)
    TextView consultantTv;
    @BindView(R.id.mineIv)
    ImageView mineIv;
    @BindView(R.id.mineTv)
    TextView mineTv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    public void afterViews() {
        // The presenter must exist before initFragment, because initFragment immediately calls
        // changeFragment on it.
        mPresenter = new MainAppPresenter(this);
        mPresenter.mView = MainActivity.this;
        initFragment();
        initPerssion();
    }

    private void initFragment() {
        // Home starts selected to match the RADIOGROUP_MAIN fragment shown first; the other six
        // views keep their layout defaults.
        homeIv.setSelected(true);
        homeTv.setSelected(true);
        mPresenter.changeFragment("RADIOGROUP_MAIN");
    }

    /**
     * 申请权限
     */
    public void initPerssion() {
        // Every callback is empty, so whether a permission is granted or denied has no effect in
        // this class.
        HiPermission.create(this).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onGuarantee(String permission, int position) {
            }
        });

    }
    /**
     * Volatile because onBackPressed sets it on the main thread and the reset thread clears it.
     */
    private volatile boolean isQuit = false;

    @Override
    public void showView(String str) {

    }

    @Override
    public void HomeSortDate(List<HomeSortBean> Date) {
        // Receives the category list requested by getHomeSort on a publish click and shows it in a
        // popup anchored to the bottom.
        HomePulishPop homePulishPop = new HomePulishPop(this,Date,this);
        homePulishPop.showPopupWindow(Gravity.BOTTOM);
    }

    @Override
    public void onBackPressed() {
        // Example: the first press at t=0 shows the toast and sets the flag; a second press before
        // the thread clears it at about t=2s exits the app; a press after that starts the cycle
        // again.
        if (!isQuit) {
            ToastUtil.ToastMsg(MainActivity.this, "再按一次退出程序");
            isQuit = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // In finally, so the flag is cleared even if the sleep is interrupted.
                        isQuit = false;
                    }
                }
            }).start();
        } else {
            AppManager.getInstance().appExit();
        }
    }

    @OnClick({R.id.homeLayout, R.id.merchantsLayout, R.id.consultantLayout, R.id.mineLayout,R.id.publish_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_layout:
                // When AntiShake.check reports true for this id, the click is ignored and no
                // category request is sent.
                if(AntiShake.check(view.getId())) {
                    return;
                }
                mPresenter.getHomeSort();
                // The status-bar theme flag is true for publish, merchants and consultant, and
                // false for home and mine.
                StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
                break;
            case R.id.homeLayout:
                homeIv.setSelected(true);
                homeTv.setSelected(true);
                merchantsIv.setSelected(false);
                merchantsTv.setSelected(false);
                consultantIv.setSelected(false);
                consultantTv.setSelected(false);
                mineIv.setSelected(false);
                mineTv.setSelected(false);
                // These tag strings are what the presenter switches on; onActivityResult also
                // looks up the fragment by "RADIOGROUP_MAIN".
                mPresenter.changeFragment("RADIOGROUP_MAIN");
                StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
                break;
            case R.id.merchantsLayout:

                homeIv.setSelected(false);
                homeTv.setSelected(false);
                merchantsIv.setSelected(true);
                merchantsTv.setSelected(true);
                consultantIv.setSelected(false);
                consultantTv.setSelected(false);
                mineIv.setSelected(false);
                mineTv.setSelected(false);
                mPresenter.changeFragment("RADIOGROUP_MERCHANTS");
                StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
                break;
            case R.id.consultantLayout:

                homeIv.setSelected(false);
                homeTv.setSelected(false);
                merchantsIv.setSelected(false);
                merchantsTv.setSelected(false);
                consultantIv.setSelected(true);
                consultantTv.setSelected(true);
                mineIv.setSelected(false);
                mineTv.setSelected(false);
                mPresenter.changeFragment("RADIOGROUP_CONSULTANT");
                StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
                break;
            case R.id.mineLayout:
                homeIv.setSelected(false);
                homeTv.setSelected(false);
                merchantsIv.setSelected(false);
                merchantsTv.setSelected(false);
                consultantIv.setSelected(false);
                consultantTv.setSelected(false);
                mineIv.setSelected(true);
                mineTv.setSelected(true);
                mPresenter.changeFragment("RADIOGROUP_MINE");
                StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the fragment tagged RADIOGROUP_MAIN, whichever tab is showing,
        // before the activity's own handling.
        getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MAIN").onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
