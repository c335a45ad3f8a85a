// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project from its callers.
package com.kongzue.dialog.util;

import android.app.Dialog;

/** Common base of the three dialogs: the android Dialog it shows. */
public abstract class BaseDialog {

    protected Dialog dialog;

    /** Closes the dialog if it is showing. */
    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
