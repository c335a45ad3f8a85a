/*
 * Binds the login layout's phone field and code button into LoginActivity fields. It also attaches
 * click listeners to the code button, both agreement links and the WeChat button, each forwarding
 * to the matching activity method. Each clickable view is kept in its own field so that unbind can
 * detach its listener; unbind throws if it runs twice.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewGetCodeBtn;

  private View viewUserAgreement;

  private View viewPrivacyAgreement;

  private View viewWxLogin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view id throws an exception, with the quoted text naming what was being bound.
    target.phone_num_edit = Utils.findRequiredViewAsType(source, R.id.phone_num_edit, "field 'phone_num_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'get_code_btn' and method 'getCode'");
    target.get_code_btn = Utils.castView(view, R.id.get_code_btn, "field 'get_code_btn'", Button.class);
    viewGetCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    // The agreement links and the WeChat button are bound for clicks only, and the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'user_agreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // user_agreement and privacy_agreement take no View, so the clicked view p0 is dropped
        // here. getCode and wx_login receive it for their AntiShake check.
        target.user_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'privacy_agreement'");
    viewPrivacyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'wx_login'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx_login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_num_edit = null;
    target.get_code_btn = null;

    // Every listener set in the constructor is cleared here, so no view keeps a reference to the
    // activity through its listener.
    viewGetCodeBtn.setOnClickListener(null);
    viewGetCodeBtn = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyAgreement.setOnClickListener(null);
    viewPrivacyAgreement = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
  }
}
