/*
 * Maps integer review states to the status text shown for three kinds of certification. Any code
 * that is not listed returns an empty string.
 */
package com.telvivo.side.android.jd_user.utils;

public class IdentityStatus {
    public static String getConStatus(int case_num) {
        switch (case_num) {
            case -1:
                return "审核失败,点击卡片重新上传资料";
            case 0:
                return "正在审核(预计1-2日)";
            case 1:
                return "恭喜您审核通过(待支付)";
            case 2:
                return "恭喜您已通过顾问认证";
            default:
                return "";
        }
    }

    public static String getCerStatus(int case_num) {
        switch (case_num) {
            // Failure is -2 here and in getMineStatus but -1 in getConStatus, and only
            // getConStatus has a state 2, so the codes cannot be passed between these methods.
            case -2:
                return "审核失败,点击卡片重新上传资料";
            case 0:
                return "正在审核(预计1-2日)";
            case 1:
                return "恭喜您已通过商家认证";
            default:
                return "";
        }
    }

    public static String getMineStatus(int case_num) {
        switch (case_num) {
            case -2:
                return "审核失败,点击卡片重新上传资料";
            case 0:
                return "正在审核(预计1-2日)";
            case 1:
                return "恭喜您已通过个人认证";
            default:
                return "";
        }
    }
}
