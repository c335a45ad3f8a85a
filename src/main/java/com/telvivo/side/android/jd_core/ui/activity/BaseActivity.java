/*
 * Base activity whose onCreate configures the window and status bar, sets the subclass layout,
 * binds views and registers the activity with AppManager. During inflation it swaps plain layout
 * tags for auto-layout ones. Token, location and user reads go through a YcTokenService created in
 * init. onDestroy unregisters the activity and disposes every subscription added to
 * compositeDisposable.
 */
package com.telvivo.side.android.jd_core.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.common.AppManager;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends RxAppCompatActivity {

    // Fix AutoLinearLayout
    private static final String LAYOUT_LINEARLAYOUT = "LinearLayout";

    // Fix AutoFrameLayout
    private static final String LAYOUT_FRAMELAYOUT = "FrameLayout";

    // Fix AutoRelativeLayout
    private static final String LAYOUT_RELATIVELAYOUT = "RelativeLayout";

    public CompositeDisposable compositeDisposable;
    public Activity mActivity;
    private YcTokenService ycTokenService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // ADJUST_PAN pans the window to keep the focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(mActivity, false);
        // The layout must be set before init, because ButterKnife.bind needs the inflated views to
        // exist.
        setContentView(getLayoutId());
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        mActivity = this;
        // Subscriptions added here are all disposed together in onDestroy.
        compositeDisposable = new CompositeDisposable();
        ycTokenService = new YcTokenService();
        AppManager.getInstance().addActivity(this);
    }

    public abstract int getLayoutId();

    /**
     * These getters rely on ycTokenService, which exists only after onCreate has run init.
     */
    public String getTokenKey() {
        return ycTokenService.getTokenKey();
    }

    public Token getToken() {
        return ycTokenService.getToken();
    }

    public LocationBean getLocation() {
        return ycTokenService.getLocation();
    }

    public com.telvivo.side.android.jd_core.http.token.YcUserBean getUser_2() {
        return ycTokenService.getUser();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // 将普通布局替换为自动适配布局
        View view = null;
        // Only bare tag names match: "LinearLayout" yields an AutoLinearLayout, while "TextView"
        // or a fully qualified name leaves view null and falls through to the default inflation.
        if (name.equals(LAYOUT_FRAMELAYOUT)) {
            view = new AutoFrameLayout(context, attrs);
        }
        if (name.equals(LAYOUT_LINEARLAYOUT)) {
            view = new AutoLinearLayout(context, attrs);
        }
        if (name.equals(LAYOUT_RELATIVELAYOUT)) {
            view = new AutoRelativeLayout(context, attrs);
        }
        return view != null ? view : super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Disposing here cancels any request still running when the screen closes.
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
        compositeDisposable.dispose();
    }
}
