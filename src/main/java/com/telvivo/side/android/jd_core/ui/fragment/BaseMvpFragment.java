/*
 * Adds the MVP view contract to the base fragment: a loading dialog built in onCreateView, error
 * toasts, and requests tracked by tag. Each tagged Disposable goes into a weak-reference map for
 * lookup and into compositeDisposable. The base class disposes compositeDisposable in onDestroy,
 * and this class then clears the map.
 */
package com.telvivo.side.android.jd_core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.ui.loading.ProgressLoading;
import com.telvivo.side.android.jd_core.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {


    public T mPresenter;

    private ProgressLoading mLoadingDialog;

    public Map<String, WeakReference<Disposable>> requestMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is built from the application context before the base class inflates the
        // layout.
        mLoadingDialog = ProgressLoading.create(BaseApplication.context);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    //防止初始化两次
    private void initDisposable() {
        if (requestMap == null) {
            // This locks on BaseMvpActivity.class, the same object the activity base uses, so
            // activity and fragment map setup serialize together.
            synchronized (BaseMvpActivity.class) {
                if (requestMap == null) {
                    requestMap = new HashMap<>();
                }
            }
        }
    }

    @Override
    public void setRequestTag(String requestTag, Disposable disposable) {
        if (requestMap != null) {
            // The weak reference leaves the Disposable held only by the composite; a repeated tag
            // replaces the map entry while the earlier Disposable stays in the composite.
            WeakReference<Disposable> reference = new WeakReference<>(disposable);
            requestMap.put(requestTag, reference);//RequestTag保存请求TAG，当页面关闭使关闭RxHttp请求防止穿透
            compositeDisposable.add(disposable);//管理请求 当界面销毁时取消订阅，防止内存泄漏
        }
    }

    @Override
    public boolean cancelRequest(String requestTag) {
        boolean result = false;
        if (requestMap != null) {
            WeakReference<Disposable> reference = requestMap.get(requestTag);
            if (reference != null && reference.get() != null) {
                if (!reference.get().isDisposed()) {//isDisposed() 方法能够判断请求是否结束
                    // remove disposes the request as well; true is returned only when the tagged
                    // request was still live and not yet disposed.
                    compositeDisposable.remove(reference.get());
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.hideLoading();
    }

    @Override
    public void onError(String error) {
        // Errors are toasted with the application context rather than the host activity.
        ToastUtil.ToastMsg(BaseApplication.context, error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestMap.clear();
    }
}
