/*
 * Shows a splash screen with a three-second countdown on a skip label, then routes through ARouter
 * to one of three destinations. afterViews starts a CountDownTimer that only updates the label,
 * and posts a Handler message delayed 3000 ms that calls getHome. Tapping skip removes that
 * pending message and calls getHome at once. getHome chooses the route from a first-launch flag
 * and the stored token, and every route finishes this activity on arrival. onDestroy cancels the
 * timer and any pending message.
 */
package com.telvivo.side.android.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.StartPageView;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.presenter.StartPagePresenter;

public class StartPageActivity extends BaseMvpActivity<StartPagePresenter> implements StartPageView {

    @BindView(R.id.skip)
    TextView skip;

    private MyCountDownTimer mCountDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        mPresenter = new StartPagePresenter(this);
        mPresenter.mView = StartPageActivity.this;
        skip.setText("3s 跳过");
        // 3000 ms total with a tick every 1000 ms, matching the handler delay, so navigation
        // happens about when the label reaches 0s.
        mCountDownTimer = new MyCountDownTimer(3000, 1000);
        mCountDownTimer.start();
        // Navigation is triggered by this message, not by the timer; the timer's onFinish only
        // changes the text.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @OnClick({R.id.skip})
    public void skip() {
        // Removing the pending message stops getHome from running a second time when the 3 s delay
        // elapses after a tap.
        handler.removeCallbacksAndMessages(null);
        getHome();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getHome();
            super.handleMessage(msg);

        }
    };

    /**
     * When SPUtil.getFirst is true, opens /home/pagewhen and calls SPUtil.putFirst on arrival.
     * Otherwise it goes to /home/main only if a token exists with bindPhone == 1 and bindTenant
     * true. In every other case (no token, bindPhone not 1, or bindTenant false) it goes to
     * /user/login. getToken is called again for each check rather than stored.
     */
    public void getHome() {
        //是否打开过
        if (SPUtil.getFirst(StartPageActivity.this)) {
            ARouter.getInstance().build("/home/pagewhen")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            //记录已经打开过了
                            SPUtil.putFirst(StartPageActivity.this);
                            StartPageActivity.this.finish();
                        }
                    });
        } else {
            // 是否绑定过
            if (getToken() != null && getToken().bindPhone == 1) {
                // Both /user/login branches below are identical; only a tenant-bound token reaches
                // the main page.
                if (getToken().bindTenant) {
                    ARouter.getInstance().build("/home/main")
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    StartPageActivity.this.finish();
                                }
                            });
                    return;
                }else{
                    //没绑定跳转登录页面
                    ARouter.getInstance().build("/user/login")
                            .navigation(this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    StartPageActivity.this.finish();
                                }
                            });
                }
            } else {
                //没绑定跳转登录页面
                ARouter.getInstance().build("/user/login")
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                StartPageActivity.this.finish();
                            }
                        });
            }
        }
    }

    /**
     * Same final routing as getHome's token branch, but the decision comes from the caller: true
     * opens /home/main, false opens /user/login, and both finish this activity on arrival.
     */
    public void BindCity(boolean isBind) {
        if (isBind) {
            ARouter.getInstance().build("/home/main")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            StartPageActivity.this.finish();
                        }
                    });
        }else{
            //没绑定跳转登录页面
            ARouter.getInstance().build("/user/login")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            StartPageActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Null check covers a destroy that happens before afterViews has created the timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Drops the pending message so getHome cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Inner, not static, so its callbacks can write to the activity's skip label.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Sets 0s explicitly, because the last onTick shows at least 1s.
            skip.setText("0s 跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining seconds up: 2400 ms left gives 2400/1000 = 2, plus 1, so the
            // label shows "3s 跳过"; 400 ms left shows "1s".
            skip.setText(((millisUntilFinished / 1000) + 1) + "s" + " 跳过");
        }

    }
}
