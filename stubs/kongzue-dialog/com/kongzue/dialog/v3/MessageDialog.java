// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), written for this project from its callers.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

/**
 * Title, message and up to two buttons, shown as an android AlertDialog (its positive button is
 * the OK button, its negative button the cancel button). A button's listener returning false, or
 * no listener, closes the dialog.
 */
public class MessageDialog extends BaseDialog {

    private final AppCompatActivity activity;
    private DialogSettings.STYLE style;
    private String title;
    private String message;
    private String okText;
    private OnDialogButtonClickListener okListener;
    private String cancelText;
    private OnDialogButtonClickListener cancelListener;

    private MessageDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static MessageDialog build(AppCompatActivity activity) {
        return new MessageDialog(activity);
    }

    public MessageDialog setStyle(DialogSettings.STYLE style) {
        this.style = style;
        return this;
    }

    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String text, OnDialogButtonClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    @SuppressWarnings("deprecation")
    public MessageDialog show() {
        // STYLE_IOS gives only the device's light AlertDialog theme here, unlike the library,
        // which draws its own iOS-like dialog for that style.
        AlertDialog.Builder builder = style == DialogSettings.STYLE.STYLE_IOS
                ? new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                : new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message);
        if (okText != null) {
            builder.setPositiveButton(okText, null);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        AlertDialog alert = builder.create();
        dialog = alert;
        alert.show();
        bind(alert.getButton(DialogInterface.BUTTON_POSITIVE), okListener);
        bind(alert.getButton(DialogInterface.BUTTON_NEGATIVE), cancelListener);
        return this;
    }

    private void bind(Button button, final OnDialogButtonClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || !listener.onClick(MessageDialog.this, v)) {
                    doDismiss();
                }
            }
        });
    }
}
