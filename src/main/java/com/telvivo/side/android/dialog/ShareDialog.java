/*
 * Builds its dialog through BaseDialog.createDialog from the dialog_share layout, passing the two
 * view ids R.id.tv_wx and R.id.tv_pyq.
 */
package com.telvivo.side.android.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

/**
 * 分享到：微信好友（tv_wx）、朋友圈（tv_pyq）
 */
public class ShareDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(R.layout.dialog_share, R.id.tv_wx, R.id.tv_pyq);
    }
}
