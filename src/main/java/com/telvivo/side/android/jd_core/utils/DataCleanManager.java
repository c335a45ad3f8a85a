/*
 * Measures and deletes the contents of the app's internal and external cache directories. Sizes
 * are summed recursively over files and formatted in 1024-based units. Deleting empties each cache
 * directory but keeps the directory itself.
 */
package com.telvivo.side.android.jd_core.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除（内部及外部缓存目录）
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static boolean clearAllCache(Context context) {
        // Non-short-circuit & so the external cache is still cleared when clearing the internal
        // one reports failure.
        return deleteDir(context.getCacheDir()) & deleteDir(context.getExternalCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A subdirectory is emptied first because File.delete fails on a non-empty
                // directory; if emptying fails, the subdirectory is not deleted.
                ok &= child.isDirectory() ? deleteDir(child) && child.delete() : child.delete();
            }
        }
        return ok;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until below 1024 or at GB. For example, 1536 bytes gives "1.50KB", while
        // 900 stays "900B" with no decimals.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? (long) size + units[0] : String.format(Locale.CHINA, "%.2f%s", size, units[unit]);
    }
}
