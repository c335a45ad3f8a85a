package com.telvivo.side.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

/**
 * 写评论：输入框（et_act_breaf_comment）和发送按钮
 */
public class CommentDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_comment, null);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(v);
            }
        });
        Dialog dialog = new AlertDialog.Builder(requireContext(), R.style.BaseDialog).setView(view).create();
        dialog.setOnShowListener(this);
        return dialog;
    }
}
