/*
 * Shared constants and small helpers: an image base URL computed from the server address when the
 * class first loads, a test for local paths, six-decimal formatting, a dialer launch and a
 * digits-only check for input boxes.
 */
package com.telvivo.base.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.telvivo.base.lib.retrofit.ServiceUtil;

import java.io.File;
import java.util.Locale;

/**
 * 常用常量和小工具
 */
public final class F {

    /** 服务器相对图片路径（"/images/1.jpg"）的前缀：服务地址去掉末尾的"/" */
    public static final String BASE_IMAGE_URL = ServiceUtil.serverAddress().replaceAll("/+$", "");

    private F() {
    }

    /** 刚从设备选来的文件（待上传）为true；服务器上的路径为false */
    public static boolean isLocalPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("file://") || path.startsWith("content://") || new File(path).isFile();
    }

    /** 经纬度保留6位小数 */
    public static String DecimalFormat6(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device language, so 116.3974
        // gives 116.397400.
        return String.format(Locale.US, "%.6f", value);
    }

    /** 打开拨号界面 */
    public static void beginCallPhone(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 输入框里是非空的整数 */
    public static boolean numberCheck(EditText editText) {
        String text = editText.getText().toString().trim();
        // One to nine digits are allowed after trimming, which keeps the value below int's
        // maximum; 12a, -5 and any ten-digit text all fail.
        return text.matches("\\d{1,9}");
    }
}
