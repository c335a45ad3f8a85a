/*
 * Shows a web page in an AgentWeb-managed WebView and copies the page title into the toolbar.
 * afterViews links the presenter, and then initWebView configures a WebView, places it under
 * AgentWeb inside rootView and loads webUrl, which must already be set. Back navigation can come
 * from the hardware key while the WebView has focus or from the toolbar button. Both go through
 * the handler, which steps AgentWeb back while the page has history. When there is no history, the
 * toolbar button finishes the activity.
 */
package com.telvivo.side.android.jd_user.ui.activity.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.iview.AgreementView;
import com.telvivo.side.android.jd_user.presenter.AgreementPresenter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class AgreementActivity extends BaseMvpActivity<AgreementPresenter> implements AgreementView {

    @BindView(R.id.toolbar_text_center)
    TextView toolbar_text_center;
    @BindView(R.id.webView_agreement)
    LinearLayout rootView;
    String webUrl;

    AgentWeb mAgentWeb;
    /**
     * Message what 1 is the only code handled. Both back paths post it rather than calling
     * mAgentWeb.back directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                mAgentWeb.back();
            }
        }
    };
    WebView mWebView;

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        mPresenter = new AgreementPresenter(this);
        mPresenter.mView = this;

        initWebView();
    }

    /**
     * Receives page titles and sets each one as the toolbar text. Progress updates are ignored
     * here.
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            toolbar_text_center.setText(title);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };

    public void initWebView() {
        mWebView = new WebView(this);
        // This colour is passed to useDefaultIndicator as the progress indicator colour, with a
        // height argument of 1.
        int colorPrimary = ContextCompat.getColor(BaseApplication.getContext(), R.color.color_transparent);

        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Geolocation data is stored in the app-private database directory returned by getDir.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setGeolocationDatabasePath(dir);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Index -1 adds the web view to rootView using rootView's own layout params. STRICT_CHECK
        // selects AgentWeb's strict security type, and go(webUrl) starts the load.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(rootView, -1, rootView.getLayoutParams())
                .useDefaultIndicator(colorPrimary, 1)
                .setWebChromeClient(mWebChromeClient) //WebChromeClient ， 与 WebView 使用一致
                .setWebView(mWebView)
                .setWebViewClient(mWebViewClient) //WebViewClient ， 与 WebView 使用一致
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .createAgentWeb()
                .ready()
                .go(webUrl);

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only when the page has history. Otherwise returning
                // false lets the activity handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    handler.sendEmptyMessage(1);
                    return true;//我已经消费了，不需要再回传了
                }
                return false;
            }
        });


        mAgentWeb.back();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_layout;
    }

    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        // Uses the same rule as the key listener: step back in page history if possible, and leave
        // the screen otherwise.
        if (mWebView.canGoBack()) {
            handler.sendEmptyMessage(1);
        } else {
            finish();
        }
    }
}
