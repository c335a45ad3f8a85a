/*
 * Shows the cash-withdrawal success layout as an AlertDialog in the BaseDialog style. The dialog
 * registers this class as its show listener, so onShow runs when the dialog appears and defers to
 * BaseDialog.
 */
package com.telvivo.side.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.side.android.R;

public class TakeCashSuccessDialog extends BaseDialog {


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getContext(), R.style.BaseDialog)
                .setView(R.layout.dialog_alert_takecash_success)
                .create();

        // Without this listener, the onShow override below would not be called for this dialog.
        dialog.setOnShowListener(this);

        return dialog;
    }


    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);

    }

}
