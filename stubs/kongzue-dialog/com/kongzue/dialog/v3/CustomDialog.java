// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project from its callers.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/** A dialog showing a layout of the caller's, bound by OnBindView before it shows. */
public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    public static CustomDialog show(AppCompatActivity activity, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        View view = LayoutInflater.from(activity).inflate(layoutResId, new FrameLayout(activity), false);
        customDialog.dialog = new Dialog(activity);
        customDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.dialog.setContentView(view);
        if (onBindView != null) {
            onBindView.onBind(customDialog, view);
        }
        customDialog.dialog.show();
        return customDialog;
    }

    /** false: back key and outside taps leave it open. */
    public CustomDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
