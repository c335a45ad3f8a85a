/*
 * Attaches debounced click listeners for PayConsultantSuccessActivity's two buttons and detaches
 * them in unbind; no views are stored into the activity.
 */
package com.telvivo.side.android.jd_pay.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_pay.R;

public class PayConsultantSuccessActivity_ViewBinding implements Unbinder {
  private PayConsultantSuccessActivity target;

  private View view2131427636;

  private View view2131427753;

  @UiThread
  public PayConsultantSuccessActivity_ViewBinding(PayConsultantSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConsultantSuccessActivity_ViewBinding(final PayConsultantSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if either view is missing from the layout, naming the target method in the message.
    view = Utils.findRequiredView(source, R.id.pay_consultant_btn, "method 'look_my_publish'");
    view2131427636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.look_my_publish();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so toolbar_image_back can key its AntiShake check on
        // the view id.
        target.toolbar_image_back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131427636.setOnClickListener(null);
    view2131427636 = null;
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
  }
}
