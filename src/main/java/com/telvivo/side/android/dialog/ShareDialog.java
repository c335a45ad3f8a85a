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
 * 分享到：微信好友（tv_wx）、朋友圈（tv_pyq）
 */
public class ShareDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_share, null);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(v);
            }
        };
        view.findViewById(R.id.tv_wx).setOnClickListener(click);
        view.findViewById(R.id.tv_pyq).setOnClickListener(click);
        Dialog dialog = new AlertDialog.Builder(requireContext(), R.style.BaseDialog).setView(view).create();
        dialog.setOnShowListener(this);
        return dialog;
    }
}
