/*
 * Opens a web or detail page in WebviewShowFragment, started through one of three static helpers
 * that pack extras into the Intent. getFragment prefers a non-empty "url" extra; otherwise it
 * builds the fragment from the "bannerID" and "info" extras. The toolbar shows the "title" extra,
 * or "详情" when that extra is missing or empty.
 */
package com.telvivo.side.android.activity;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.telvivo.base.lib.base.BaseActivity;
import com.telvivo.side.android.fragment.WebviewShowFragment;

/**
 * 详情显示界面
 */
public class WebviewShowActivity extends BaseActivity {

    public static void beginActivity(Context context, String mInfo) {
        Intent mIntent = new Intent(context, WebviewShowActivity.class);
        mIntent.putExtra("info", mInfo);
        context.startActivity(mIntent);
    }


    /**
     * Works like the two-argument beginActivity, and adds a bannerID extra that getFragment passes
     * to the fragment together with info.
     */
    public static void beginActivityForBanner(Context context, String bannerID, String mInfo) {
        Intent mIntent = new Intent(context, WebviewShowActivity.class);
        mIntent.putExtra("bannerID", bannerID);
        mIntent.putExtra("info", mInfo);
        context.startActivity(mIntent);
    }


    /**
     * Only this helper sets url and title; a non-empty url takes precedence in getFragment.
     */
    public static void beginActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebviewShowActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected Fragment getFragment() {
        setBackNavigationIcon(null);
        // Example: starting with url "x" gives the URL fragment. Starting through
        // beginActivity(context, info) leaves url null, so isEmpty is true and the bannerID/info
        // path runs, with bannerID null.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            WebviewShowFragment fragment = WebviewShowFragment.newInstanceForUrl(url);
            return fragment;
        }
        return WebviewShowFragment.newInstance(getIntent().getStringExtra("bannerID"), getIntent().getStringExtra("info"));
    }

    @Override
    protected String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "详情";
    }

}
