/*
 * Typed findViewById for a view, an activity or a dialog, plus a visibility test.
 */
package com.telvivo.base.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class Views {

    private Views() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        // The unchecked cast lets the caller choose the type; a wrong type throws
        // ClassCastException where the result is assigned, and a missing id returns null.
        return (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not visible, and the parents' visibility is not
        // checked.
        return view.getVisibility() == View.VISIBLE;
    }
}
