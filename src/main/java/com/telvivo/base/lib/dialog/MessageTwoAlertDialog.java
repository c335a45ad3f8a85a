/*
 * Confirmation dialog built by BaseDialog.createDialog. Both the ok and cancel buttons send the
 * clicked view to the OnClickListener and then close the dialog.
 */
package com.telvivo.base.lib.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

/**
 * 确认框：标题（tv_title，显示时由调用方填）、确定（ok_btn）、取消
 */
public class MessageTwoAlertDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(R.layout.libbase_dialog_message_two, R.id.ok_btn, R.id.cancel_btn);
    }
}
