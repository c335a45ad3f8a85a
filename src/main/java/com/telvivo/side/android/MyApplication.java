/*
 * Writes a fixed list of ARouter route table class names and the current version into ARouter's
 * preferences cache before the base onCreate runs. It then sets up Universal Image Loader with
 * default settings and exposes the loader and the application singleton.
 */
package com.telvivo.side.android;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.utils.Consts;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telvivo.side.android.jd_core.common.BaseApplication;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用入口：在ARouter初始化前交给它路由表，启动图片加载
 */
public class MyApplication extends BaseApplication {

    /** 路由表（arouter-register插件在编译时交给ARouter的那些类） */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            // group home
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            // group user
            "com.alibaba.android.arouter.routes.ARouter$$Root$$ycuser",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$ycuser",
            // group publish
            "com.alibaba.android.arouter.routes.ARouter$$Root$$ycpublish",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$ycpublish",
            // group pay
            "com.alibaba.android.arouter.routes.ARouter$$Root$$ycpay",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$ycpay",
    };

    /**
     * Set as the first step of onCreate, so getInstance returns null until the application has
     * been created.
     */
    private static MyApplication instance;
    private ImageLoader imgLoader;

    public static MyApplication getInstance() {
        return instance;
    }

    public ImageLoader getImgLoader() {
        return imgLoader;
    }

    @Override
    public void onCreate() {
        instance = this;
        // Must run before super.onCreate() so the cache entries exist before the base class starts
        // up.
        handRouteTables();
        super.onCreate();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * ARouter在同一版本内从缓存读取路由表，不再扫描dex：写入缓存和当前版本
     */
    private void handRouteTables() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences.Editor cache = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit();
            // The set replaces whatever was stored, so a module's route classes are known only if
            // they are listed in ROUTE_TABLES.
            cache.putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_TABLES)));
            cache.putString(Consts.LAST_VERSION_NAME, info.versionName);
            cache.putInt(Consts.LAST_VERSION_CODE, info.versionCode);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads in this process already see the new values.
            cache.apply();
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, startup stops with an unchecked exception
            // instead of going on without the cache.
            throw new IllegalStateException(e);
        }
    }
}
