/*
 * Requests the four permissions in PERMISSIONS with one AndPermission call and reports the result
 * through PermissionCallback. Each granted or denied permission is reported with its index in that
 * array. onFinish follows the grant reports, and onClose follows the denial reports.
 */
package com.telvivo.side.android.jd_widget.permission;

import android.Manifest;
import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;

/**
 * 一次申请定位、存储、相机、电话权限（AndPermission）
 */
public class HiPermission {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE};

    private final Context context;

    /**
     * Instances are created only through create.
     */
    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        // The index comes from the array order, so CAMERA reports 2. A permission not in the array
        // would report -1.
        final List<String> all = Arrays.asList(PERMISSIONS);
        AndPermission.with(context)
                .permission(PERMISSIONS)
                .onGranted(granted -> {
                    for (String permission : granted) {
                        // Every grant is reported first, and onFinish is called after the loop.
                        callback.onGuarantee(permission, all.indexOf(permission));
                    }
                    callback.onFinish();
                })
                .onDenied(denied -> {
                    for (String permission : denied) {
                        // Every denial is reported first, and onClose is called after the loop.
                        callback.onDeny(permission, all.indexOf(permission));
                    }
                    callback.onClose();
                })
                .start();
    }
}
