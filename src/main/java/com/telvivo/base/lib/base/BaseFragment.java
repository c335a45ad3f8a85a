/*
 * Fragment base that wraps the content view in a frame holding loading, no-data and no-network
 * overlays, then calls initView with the content and, once the view is created, loadData. The
 * overlay methods switch those views between VISIBLE and GONE and do nothing before the frame
 * exists. The fragment also owns one lazily built progress dialog, closed with the view. A login
 * snackbar's action starts the login screen by action, limited to this app's package.
 */
package com.telvivo.base.lib.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.telvivo.side.android.R;

/**
 * 界面内容外包一层：加载中、暂无数据、网络异常的遮罩；另有进度框、提示和登录提醒。
 * 子类在onCreateView里把自己的布局交给super.onCreateView。
 */
public abstract class BaseFragment extends Fragment {

    /** 登录界面在清单里声明的action */
    private static final String ACTION_LOGIN = "com.telvivo.base.lib.action.LOGIN";

    private View mLoading;
    private View mNoData;
    private View mNoNetWork;
    private Dialog mProgress;

    protected abstract void initView(View content);

    /** 界面建好后调用一次 */
    public abstract void loadData();

    /** content是子类自己的布局（不是容器） */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup content, @Nullable Bundle savedInstanceState) {
        // The container argument the framework passes is forwarded as the content view to wrap.
        return onCreateView(inflater, (View) content, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, View content, Bundle savedInstanceState) {
        // Inflated with no parent, so the frame is returned detached and the fragment manager
        // attaches it.
        FrameLayout frame = (FrameLayout) inflater.inflate(R.layout.libbase_fragment_base, null, false);
        // Index 0 places the content first in the frame, so the frame's own overlay children draw
        // above it; it fills the frame in both directions.
        frame.addView(content, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoading = frame.findViewById(R.id.libbase_loading);
        mNoData = frame.findViewById(R.id.libbase_no_data);
        mNoNetWork = frame.findViewById(R.id.libbase_no_network);
        // initView runs after the overlays are found, so it may already toggle them.
        initView(content);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is created, which includes a view rebuilt on return from the back
        // stack.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Closed before the view goes, so the progress dialog is not left on screen; the same
        // dialog object is reused if the view is rebuilt.
        dismissProgress();
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and the method
        // returns null while the fragment is detached.
        return (BaseActivity) getActivity();
    }

    public void showToast(String text) {
        Context context = getContext();
        if (context == null || text == null) {
            return;
        }
        // The application context keeps the toast from holding on to the activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        if (getContext() == null) {
            return;
        }
        // Built once and reused. Touches outside the dialog do not close it, but the back key
        // still cancels it, as it does for any Dialog.
        if (mProgress == null) {
            mProgress = new Dialog(getContext());
            mProgress.setContentView(new ProgressBar(getContext()));
            mProgress.setCanceledOnTouchOutside(false);
            if (mProgress.getWindow() != null) {
                mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mProgress.show();
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void visibleLoading() {
        show(mLoading, true);
    }

    public void inVisibleLoading() {
        show(mLoading, false);
    }

    public void visibleNoData() {
        show(mNoData, true);
    }

    public void inVisibleNoData() {
        show(mNoData, false);
    }

    public void inVisibleNoNetWork() {
        show(mNoNetWork, false);
    }

    public void inVisibleAll() {
        show(mLoading, false);
        show(mNoData, false);
        show(mNoNetWork, false);
    }

    private static void show(View overlay, boolean visible) {
        if (overlay != null) {
            overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void hideSoftKeyboard() {
        // Falls back to the fragment's root view when nothing has focus, since hiding the keyboard
        // only needs a window token.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard2(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 提示先登录，动作打开登录界面 */
    public void showUnLoginSnackbar() {
        if (getView() == null) {
            return;
        }
        Snackbar.make(getView(), "请先登录", Snackbar.LENGTH_LONG)
                .setAction("登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setPackage limits the intent to this app; if no activity there declares
                        // the action, startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent(ACTION_LOGIN).setPackage(v.getContext().getPackageName());
                        v.getContext().startActivity(intent);
                    }
                })
                .show();
    }
}
