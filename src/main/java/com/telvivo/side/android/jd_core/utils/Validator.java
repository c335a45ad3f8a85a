/*
 * Checks user input and returns the message to show, or null when the input is valid.
 */
package com.telvivo.side.android.jd_core.utils;

/**
 * 输入校验
 */
public class Validator {

    /** 校验手机号：正确返回null，否则返回提示语 */
    public static String checkPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            return "请输入手机号";
        }
        // The trimmed value is checked, so surrounding spaces are accepted.
        if (!StringUtils.isMobileNO(phone.trim())) {
            return "请输入正确的手机号";
        }
        return null;
    }
}
