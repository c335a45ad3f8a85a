/*
 * Shows a short toast using the given context; call it on a thread with a Looper, usually the main
 * thread.
 */
package com.telvivo.base.lib.utils;

import android.content.Context;
import android.widget.Toast;

public final class Msgs {

    private Msgs() {
    }

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
