// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project from its callers.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {

    /** Return true to keep the dialog open; false closes it. */
    boolean onClick(BaseDialog baseDialog, View v);
}
