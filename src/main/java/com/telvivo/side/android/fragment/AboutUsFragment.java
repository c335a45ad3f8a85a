/*
 * Shows the about page: the app version in a TextView and server-supplied HTML in a WebView.
 * loadData sets the version text and asks AboutUsAppointer for base info. respBaseInfo takes a
 * BaseInfoVO and loads its substance into the WebView. initView must run before respBaseInfo,
 * because initView finds the WebView and configures its settings.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.DeviceUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.AboutUsAppointer;
import com.telvivo.side.android.model.BaseInfoVO;

public class AboutUsFragment extends BaseFragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    /**
     * Built during field initialization with this fragment, before any view exists.
     */
    private AboutUsAppointer appointer = new AboutUsAppointer(this);

    private TextView tv_info;
    private TextView tv_version;
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Passes the inflated layout to BaseFragment's onCreateView in place of the container.
        return super.onCreateView(inflater, parentView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        tv_info = Views.find(view, R.id.tv_info);
        tv_version = Views.find(view, R.id.tv_version);
        webView = Views.find(view, R.id.webView);

        //设置 WebView 属性，能够执行JavaScript脚本
        WebSettings settings = webView.getSettings();
        // SINGLE_COLUMN together with overview mode fits the HTML to the screen width, in line
        // with the full-width wrapper added in respBaseInfo.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);      //支持内容重新布局
        settings.setJavaScriptEnabled(true);            //启用js
        settings.setSupportZoom(true);                  //支持缩放
        settings.setBuiltInZoomControls(false);         //不启用内置缩放控件
        settings.setAllowFileAccess(true);              // 允许访问文件
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);                //不保存密码
        settings.setDefaultTextEncodingName("utf-8");


        settings.setAppCacheEnabled(true);              // 启用应用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    @Override
    public void loadData() {
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The version text comes from DeviceUtil for the current context.
        tv_version.setText(DeviceUtil.getAppVersion(getContext()));

        appointer.app_getBaseInfo();
    }


    public void respBaseInfo(BaseInfoVO vo) {
        // A null response or a null body leaves the WebView as it is, instead of loading the text
        // "null".
        if (null == vo || null == vo.substance) {
            return;
        }
        // Wrapping the content in a full-width div with overflow-x hidden keeps wide content from
        // scrolling sideways.
        String text = "<div style='overflow-x: hidden;width: 100%'>" + vo.substance + "</div>";
        // Loads the content as utf-8 HTML, with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }
}
