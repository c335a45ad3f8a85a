/*
 * Helpers for local file paths: turns a Uri into a filesystem path and names the two app-private
 * files that hold ID card photos.
 */
package com.telvivo.side.android.jd_core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtil {

    /** Uri转文件路径：file://、无scheme的路径直接返回，content://从媒体库查询 */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads the MediaStore DATA column of the first row. path stays null when there is no
            // cursor, no row, or a scheme other than content.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }

    /** 身份证正面照片保存文件 */
    public static File getPostiveSaveFile(Context context) {
        // Fixed names in getFilesDir, so each new photo replaces the earlier one for the same
        // side.
        return new File(context.getFilesDir(), "pic_postive.jpg");
    }

    /** 身份证反面照片保存文件 */
    public static File getBackSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic_back.jpg");
    }
}
