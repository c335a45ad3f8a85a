/*
 * Presenter for a BindPhoneView that keeps the activity and builds a login and registration
 * service, but defines no method that uses either.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_user.iview.BindPhoneView;
import com.telvivo.side.android.jd_user.service.impl.LoginRegistImpl;
import com.telvivo.side.android.jd_user.service.services.LoginRegistService;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {
    private AppCompatActivity mcontext;
    private LoginRegistService loginRegistService;

    public BindPhonePresenter(AppCompatActivity context) {
        this.mcontext = context;
        // The service is built here with a new LoginRegistImpl rather than passed in, so each
        // presenter holds its own instance.
        loginRegistService = new LoginRegistImpl();
    }

}
