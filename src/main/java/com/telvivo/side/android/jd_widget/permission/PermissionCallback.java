/*
 * Receives HiPermission results. position is the permission's index in HiPermission's request
 * array.
 */
package com.telvivo.side.android.jd_widget.permission;

/**
 * 权限申请回调
 */
public interface PermissionCallback {
    /** 有权限被拒绝，申请结束 */
    void onClose();

    /** 全部权限已授予 */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
