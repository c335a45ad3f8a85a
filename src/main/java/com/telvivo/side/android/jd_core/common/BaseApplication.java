/*
 * Application entry point. When the process starts, it stores itself as a static Context and then
 * sets up MultiDex, debug logging, ARouter, the WeChat API object and the QQ Tencent instance. The
 * static getters return null until onCreate has run.
 */
package com.telvivo.side.android.jd_core.common;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.utils.ZLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * application基类
 */
public class BaseApplication extends MultiDexApplication {
    public static Context context;
    public static IWXAPI api;
    public static Context getContext() {
        return context;
    }
    public static IWXAPI getWxApi() {
        return api;
    }

    public static Tencent myTencent;// QQ

    public static Tencent getTencent() {
        return myTencent;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // This is assigned before the later steps because createWXAPI below reads the static
        // context rather than this.
        context = this;
        MultiDex.install(this);
        ZLog.isDebug = true;
        ARouter.init(this);

        //微信APPID
        String WX_APPID = "YOUR_WECHAT_APP_ID";

        api = WXAPIFactory.createWXAPI(context, WX_APPID, false);
        api.registerApp(WX_APPID);

        // 腾讯开放平台appid
        String QQ_APPID = "YOUR_QQ_APP_ID";

        myTencent = Tencent.createInstance(QQ_APPID,this);
    }


}
