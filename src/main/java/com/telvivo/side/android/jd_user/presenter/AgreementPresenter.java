/*
 * Presenter for an AgreementView that only keeps the activity it is given; it makes no requests
 * and adds no methods to its base class.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_user.iview.AgreementView;

public class AgreementPresenter extends BasePresenter<AgreementView> {
    private AppCompatActivity mcontext;

    public AgreementPresenter(AppCompatActivity context) {
        this.mcontext = context;

    }

}
