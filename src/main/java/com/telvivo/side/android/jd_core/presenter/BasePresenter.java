/*
 * Base presenter holding the view it drives; before a request, checkNetWork tests connectivity
 * and, when offline, reports a fixed message through the view's onError and returns false.
 */
package com.telvivo.side.android.jd_core.presenter;

import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.iview.BaseView;
import com.telvivo.side.android.jd_core.utils.NetCheckUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 完成视图跟数据的交互操作
 */

public class BasePresenter<T extends BaseView> {
    public T mView;
    private LifecycleTransformer<Object> objectLifecycleTransformer;

    public void bindLifeCycle(LifecycleTransformer<Object> objectLifecycleTransformer) {
        this.objectLifecycleTransformer = objectLifecycleTransformer;
    }

    /**
     * 发送请求前判断网络是否连接
     */
    protected Boolean checkNetWork() {
        // mView must be set before this call, because the offline branch calls onError on it.
        if (NetCheckUtil.isConnectNet(BaseApplication.context)) {
            return true;
        }
        mView.onError("网络不可用");
        return false;
    }

}
