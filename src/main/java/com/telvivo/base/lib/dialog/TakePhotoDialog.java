/*
 * Picture-source dialog in which the album, camera and cancel buttons each pass the clicked view
 * to BaseDialog's OnClickListener, so the listener can tell them apart by view id, and then close
 * the dialog.
 */
package com.telvivo.base.lib.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

/**
 * 选图方式：相册（tv_photo）、拍照（tv_take）、取消
 */
public class TakePhotoDialog extends BaseDialog {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(R.layout.libbase_dialog_take_photo, R.id.tv_photo, R.id.tv_take, R.id.cancel_btn);
    }
}
