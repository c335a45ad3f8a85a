package com.telvivo.base.lib.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

/**
 * 确认框：标题（tv_title，显示时由调用方填）、确定（ok_btn）、取消
 */
public class MessageTwoAlertDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.libbase_dialog_message_two, null);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(v);
            }
        };
        view.findViewById(R.id.ok_btn).setOnClickListener(click);
        view.findViewById(R.id.cancel_btn).setOnClickListener(click);
        Dialog dialog = new AlertDialog.Builder(requireContext(), R.style.BaseDialog).setView(view).create();
        dialog.setOnShowListener(this);
        return dialog;
    }
}
