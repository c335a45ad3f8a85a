/*
 * Loading dialog built with the LoadingDialog style and progress_loading_layout. Get one through
 * create, then call showLoading and hideLoading.
 */
package com.telvivo.side.android.jd_core.ui.loading;

import android.app.Dialog;
import android.content.Context;

import com.telvivo.side.android.R;

/**
 * 加载中对话框
 */
public class ProgressLoading extends Dialog {

    private ProgressLoading(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.progress_loading_layout);
        // The back key can close it, but a tap outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public static ProgressLoading create(Context context) {
        return new ProgressLoading(context);
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        // Lets hideLoading be called while the dialog is not showing.
        if (isShowing()) {
            dismiss();
        }
    }
}
