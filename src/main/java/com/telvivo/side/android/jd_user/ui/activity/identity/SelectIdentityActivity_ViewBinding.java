/*
 * Connects SelectIdentityActivity's three click handler methods to views in its layout through
 * debouncing listeners and detaches them again in unbind. No activity fields are assigned, because
 * the activity has no bound views. Each clicked view is kept only so unbind can remove its
 * listener.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class SelectIdentityActivity_ViewBinding implements Unbinder {
  private SelectIdentityActivity target;

  private View toolbarImageBackView;

  private View personIdentityLayoutView;

  private View merchantIdentityLayoutView;

  /**
   * Searches the activity's window decor view, so the layout must already be set when binding
   * runs.
   */
  public SelectIdentityActivity_ViewBinding(SelectIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required: a missing id fails at once with the quoted method name in the error
   * message.
   */
  public SelectIdentityActivity_ViewBinding(final SelectIdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on an option does not open
    // its page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_identity_layout, "method 'person_identity_layout'");
    personIdentityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person_identity_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_identity_layout, "method 'merchant_identity_layout'");
    merchantIdentityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchant_identity_layout();
      }
    });
  }

  /**
   * Nulling target first makes a repeat call throw. Each listener is then removed, so the views no
   * longer reference the activity.
   */
  @Override
  public void unbind() {
    SelectIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    personIdentityLayoutView.setOnClickListener(null);
    personIdentityLayoutView = null;
    merchantIdentityLayoutView.setOnClickListener(null);
    merchantIdentityLayoutView = null;
  }
}
