/*
 * Builds its dialog through BaseDialog.createDialog from the dialog_comment layout, passing
 * R.id.tv_send along with it as the one view id.
 */
package com.telvivo.side.android.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

/**
 * 写评论：输入框（et_act_breaf_comment）和发送按钮
 */
public class CommentDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(R.layout.dialog_comment, R.id.tv_send);
    }
}
