/*
 * Fills SmsCodeActivity's three view fields from its layout and sends debounced clicks on the
 * resend view to resend_code_tv(). unbind undoes both steps, so one binding serves one activity
 * lifecycle.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.tuo.customview.VerificationCodeView;

public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  private View view2131427761;

  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.verification_code = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verification_code'", VerificationCodeView.class);
    target.sms_phone_tv = Utils.findRequiredViewAsType(source, R.id.sms_phone_tv, "field 'sms_phone_tv'", TextView.class);
    // Each view is looked up once and serves as both the resend_code_tv field and the click
    // target, and the description names both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.resend_code_tv, "field 'resend_code_tv' and method 'resend_code_tv'");
    target.resend_code_tv = Utils.castView(view, R.id.resend_code_tv, "field 'resend_code_tv'", TextView.class);
    // The view is kept so that unbind can remove the listener even after the activity field has
    // been nulled.
    view2131427761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resend_code_tv();
      }
    });
  }

  @Override
  public void unbind() {
    SmsCodeActivity target = this.target;
    // A second unbind fails fast, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verification_code = null;
    target.sms_phone_tv = null;
    target.resend_code_tv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131427761.setOnClickListener(null);
    view2131427761 = null;
  }
}
