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
 * 选图方式：相册（tv_photo）、拍照（tv_take）、取消
 */
public class TakePhotoDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.libbase_dialog_take_photo, null);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(v);
            }
        };
        view.findViewById(R.id.tv_photo).setOnClickListener(click);
        view.findViewById(R.id.tv_take).setOnClickListener(click);
        view.findViewById(R.id.cancel_btn).setOnClickListener(click);
        Dialog dialog = new AlertDialog.Builder(requireContext(), R.style.BaseDialog).setView(view).create();
        dialog.setOnShowListener(this);
        return dialog;
    }
}
