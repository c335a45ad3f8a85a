// Stand-in for AutoLayout (com.zhy.autolayout), written for this project from its callers.
package com.zhy.autolayout;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Scales the layout sizes and margins a child gives in px from the design size (the manifest's
 * design_width / design_height meta-data) to the screen: widths and left/right margins by
 * screen width / design_width, heights and top/bottom margins by screen height / design_height.
 */
final class AutoScale {

    private static int designWidth, designHeight;

    private AutoScale() {
    }

    static void apply(Context context, AttributeSet attrs, ViewGroup.LayoutParams params) {
        if (attrs == null) {
            return;
        }
        readDesignSize(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float sx = (float) metrics.widthPixels / designWidth;
        float sy = (float) metrics.heightPixels / designHeight;
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params : null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String value = attrs.getAttributeValue(i);
            if (value == null || !value.endsWith("px")) {
                continue;
            }
            int px = (int) Float.parseFloat(value.substring(0, value.length() - 2));
            // Only layout_width, layout_height and the margins are scaled in this stub. AutoLayout
            // also scales px padding, text size and min/max sizes, which stay unscaled here.
            switch (attrs.getAttributeName(i)) {
                case "layout_width":
                    params.width = (int) (px * sx);
                    break;
                case "layout_height":
                    params.height = (int) (px * sy);
                    break;
                default:
                    if (margins != null) {
                        scaleMargin(margins, attrs.getAttributeName(i), px, sx, sy);
                    }
                    break;
            }
        }
    }

    private static void scaleMargin(ViewGroup.MarginLayoutParams m, String name, int px, float sx, float sy) {
        switch (name) {
            case "layout_margin":
                m.setMargins((int) (px * sx), (int) (px * sy), (int) (px * sx), (int) (px * sy));
                break;
            case "layout_marginLeft":
                m.leftMargin = (int) (px * sx);
                break;
            case "layout_marginRight":
                m.rightMargin = (int) (px * sx);
                break;
            case "layout_marginTop":
                m.topMargin = (int) (px * sy);
                break;
            case "layout_marginBottom":
                m.bottomMargin = (int) (px * sy);
                break;
            default:
                break;
        }
    }

    private static void readDesignSize(Context context) {
        if (designWidth > 0 && designHeight > 0) {
            return;
        }
        Bundle meta = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the error below
        }
        if (meta == null || meta.getInt("design_width") <= 0 || meta.getInt("design_height") <= 0) {
            throw new RuntimeException("you must set design_width and design_height in your manifest file");
        }
        designWidth = meta.getInt("design_width");
        designHeight = meta.getInt("design_height");
    }
}
