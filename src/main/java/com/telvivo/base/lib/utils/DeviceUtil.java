/*
 * Reads the installed app's version name and the device's ANDROID_ID setting.
 */
package com.telvivo.base.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** 已安装的版本名 */
    public static String getAppVersion(Context context) {
        try {
            // The package looked up is this app's own, and a NameNotFoundException gives an empty
            // string instead of propagating.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 设备标识（ANDROID_ID） */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
