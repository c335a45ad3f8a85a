/*
 * DialogFragment base that passes click, show and dismiss events to optional listeners. Subclasses
 * build their dialog with createDialog, which wires the listed button ids to performClick and
 * registers this fragment as the dialog's show listener. performClick reports the click and then
 * always dismisses.
 */
package com.telvivo.base.lib.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telvivo.side.android.R;

/**
 * 对话框：点击、显示、关闭交给各自的listener（show之后再设也可以，事件发生时才取）
 */
public class BaseDialog extends DialogFragment implements DialogInterface.OnShowListener {

    public interface OnClickListener {
        void onClick(DialogInterface dialog, View view, int which);
    }

    public interface OnShowListener {
        void onShow(DialogInterface dialog);
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    private OnClickListener mOnClickListener;
    private OnShowListener mOnShowListener;
    private OnDismissListener mOnDismissListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (mOnShowListener != null) {
            mOnShowListener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so DialogFragment finishes its own dismiss handling before the
        // listener is called.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /** 子类的对话框：布局layout，其中buttons的点击走performClick */
    protected Dialog createDialog(int layout, int... buttons) {
        // Inflated with no parent, because the AlertDialog's setView supplies the container.
        View view = LayoutInflater.from(requireContext()).inflate(layout, null);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(v);
            }
        };
        for (int id : buttons) {
            // Every id in buttons must exist in the layout; otherwise findViewById returns null
            // and this line throws.
            view.findViewById(id).setOnClickListener(click);
        }
        Dialog dialog = new AlertDialog.Builder(requireContext(), R.style.BaseDialog).setView(view).create();
        // Without this registration, onShow would never reach mOnShowListener.
        dialog.setOnShowListener(this);
        return dialog;
    }

    /** 子类的按钮：交给OnClickListener，然后关闭 */
    protected void performClick(View view) {
        if (mOnClickListener != null) {
            // which is always 0, so a listener tells buttons apart by view.getId().
            mOnClickListener.onClick(getDialog(), view, 0);
        }
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
