// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project from its callers.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/** A spinner with a message that the user can't close; one at a time, closed by dismiss(). */
public class WaitDialog extends BaseDialog {

    private static WaitDialog current;

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        box.addView(text);

        WaitDialog waitDialog = new WaitDialog();
        waitDialog.dialog = new Dialog(activity);
        waitDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.dialog.setContentView(box);
        waitDialog.dialog.setCancelable(false);
        waitDialog.dialog.show();
        current = waitDialog;
        return waitDialog;
    }

    /** Closes the WaitDialog last shown, if any. */
    public static void dismiss() {
        if (current != null) {
            current.doDismiss();
            current = null;
        }
    }
}
