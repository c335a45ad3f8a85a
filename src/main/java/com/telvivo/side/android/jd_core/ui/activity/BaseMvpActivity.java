/*
 * Extends the base activity with MVP wiring. It binds the presenter to the activity lifecycle,
 * implements the view contract with a loading dialog and error toasts, and tracks requests by tag.
 * Each tagged Disposable goes into a weak-reference map for lookup and into compositeDisposable,
 * which the base class disposes on destroy.
 */
package com.telvivo.side.android.jd_core.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.ui.loading.ProgressLoading;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

    public T mPresenter;

    private ProgressLoading mLoadingDialog;

    public Map<String, WeakReference<Disposable>> requestMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = ProgressLoading.create(this);
        // Only a presenter assigned before this point, such as in a field initializer, gets the
        // lifecycle transformer; one created in afterViews does not.
        if (mPresenter != null) {
            mPresenter.bindLifeCycle(RxLifecycleAndroid.bindActivity(lifecycle()));
        }

        initDisposable();
        // Injection runs before afterViews, so route parameters are already filled there.
        ARouter.getInstance().inject(this);
        afterViews();
    }

    public abstract void afterViews();

    //防止初始化两次
    private void initDisposable() {
        if (requestMap == null) {
            // The lock is the class object, so it is shared by every instance.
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
            // The weak reference keeps the map from holding the Disposable alive; the composite
            // still holds it. Reusing a tag replaces the map entry but leaves the earlier
            // Disposable in the composite.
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
                    // CompositeDisposable.remove also disposes the item, so the request is
                    // cancelled; true is returned only for a live, not yet disposed request.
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
        ToastUtil.ToastMsg(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestMap.clear();
    }
}
