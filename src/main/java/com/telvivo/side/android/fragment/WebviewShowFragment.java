/*
 * Shows web content in a WebView, loaded either from a URL or from an HTML fragment passed in the
 * arguments. Each factory stores its own argument keys, onCreate copies them into fields, and
 * initView configures the WebView and loads the content. respBannerInfo loads a BannerVO's path
 * into the same WebView using the same HTML wrapper, replacing what initView loaded.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.side.android.R;
import com.telvivo.side.android.model.BannerVO;

public class WebviewShowFragment extends BaseFragment {

    /**
     * Only the fields matching the factory used are set; the rest stay null.
     */
    private String bannerID;
    private String info;
    private String url;
    public static WebviewShowFragment newInstance(String bannerID,String info) {
        WebviewShowFragment fragment = new WebviewShowFragment();
        final Bundle args = new Bundle();
        args.putString("info",info);
        args.putString("bannerID", bannerID);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebviewShowFragment newInstanceForUrl(String url) {
        WebviewShowFragment fragment = new WebviewShowFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bn = getArguments();
        // Without arguments all three fields stay null and initView loads nothing.
        if (bn != null) {
            info=bn.getString("info");
            url=bn.getString("url");
            bannerID = bn.getString("bannerID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_webview_common,container,false);
        return super.onCreateView(inflater, (ViewGroup) contentView, savedInstanceState);
    }

    private WebView webView;

    @Override
    protected void initView(View view) {
        // 拿到WebView控件
        webView = (WebView) view.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Lays text out in a single column narrowed to the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);
        // Zooms out so a page's full width fits the view on first load.
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);//打开缓存功能
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A URL wins when both a URL and info are present.
        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }else if(!TextUtils.isEmpty(info)){
            // The wrapper hides horizontal overflow and scales images to at most the screen width,
            // centring each on its own line.
            String cssStyle="<div style='overflow-x: hidden;width: 100%'><style>img{max-width:100%;display:block;margin:0 auto;}</style>";
            // For example, an info of <p>Hi</p> becomes the wrapper, then <p>Hi</p>, then a
            // closing </div>.
            String bdString = String.format("%s%s</div>", cssStyle, info);
            // With a null base URL the content loads as about:blank, so relative links inside it
            // have no page to resolve against.
            webView.loadDataWithBaseURL(null, bdString, "text/html", "utf-8", null);
        }

    }

    @Override
    public void loadData() {
        if(TextUtils.isEmpty(bannerID)){
            return;
        }
    }

    public void showShareDialog(){
    }


    /**
     * Uses the banner's path field as the HTML body and needs webView to be assigned already by
     * initView.
     */
    public void respBannerInfo(BannerVO infoVO){
        String cssStyle="<div style='overflow-x: hidden;width: 100%'><style>img{max-width:100%;display:block;margin:0 auto;}</style>";
        String bdString = String.format("%s%s</div>", cssStyle, infoVO.path);
        webView.loadDataWithBaseURL(null, bdString, "text/html", "utf-8", null);

    }
}
