/*
 * Base fragment that creates its subscription container and token service in onCreate, then
 * inflates and binds the subclass layout in onCreateView. It calls afterViews once the view
 * exists. onDestroy unbinds views and disposes all subscriptions.
 */
package com.telvivo.side.android.jd_core.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends RxFragment {

    protected abstract int getLayoutId();

    private Unbinder unbinder;

    public CompositeDisposable compositeDisposable;
    private YcTokenService ycTokenService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        //绑定View
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // afterViews runs after binding, so subclasses can use their bound view fields.
        afterViews();
    }

    protected abstract void afterViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        ycTokenService = new YcTokenService();
    }

    /**
     * Token, location and user reads are valid only after onCreate has created ycTokenService.
     */
    public String getTokenKey() {
        return ycTokenService.getTokenKey();
    }

    public Token getToken() {
        return ycTokenService.getToken();
    }

    public LocationBean getLocation() {
        return ycTokenService.getLocation();
    }

    public YcUserBean getUser() {
        return ycTokenService.getUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, so bound fields stay set between onDestroyView and
        // onDestroy.
        unbinder.unbind();
        compositeDisposable.dispose();
    }
}
