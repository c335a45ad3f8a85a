package com.telvivo.side.android.jd_core.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class Validator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 校验手机号：正确返回null，否则返回提示语 */
    public static String checkPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            return "请输入手机号";
        }
        if (!MOBILE.matcher(phone.trim()).matches()) {
            return "请输入正确的手机号";
        }
        return null;
    }
}
