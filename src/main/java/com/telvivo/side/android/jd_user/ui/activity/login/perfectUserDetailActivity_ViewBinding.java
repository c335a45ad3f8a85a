/*
 * Fills perfectUserDetailActivity's city and invite-code text fields and wires debounced clicks on
 * three views to city_layout, toolbar_image_back and submit_btn. The clickable views are kept in
 * fields so unbind can remove their listeners. unbind clears those listeners and the activity's
 * fields, and can run only once.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class perfectUserDetailActivity_ViewBinding implements Unbinder {
  private perfectUserDetailActivity target;

  private View view2131427473;

  private View view2131427884;

  private View view2131427850;

  public perfectUserDetailActivity_ViewBinding(perfectUserDetailActivity target) {
    // With no root view given, the window's decor view is used, so any view in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public perfectUserDetailActivity_ViewBinding(final perfectUserDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.invite_code_tv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'invite_code_tv'", TextView.class);
    // The three click targets are not stored on the activity, and each description string names
    // the method that needs it if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.city_layout, "method 'city_layout'");
    view2131427473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'submit_btn'");
    view2131427850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit_btn();
      }
    });
  }

  @Override
  public void unbind() {
    perfectUserDetailActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws here instead of touching
    // views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_tv = null;
    target.invite_code_tv = null;

    // Each view keeps its listener, and each listener holds the activity, so clearing them after
    // unbind lets the activity be released.
    view2131427473.setOnClickListener(null);
    view2131427473 = null;
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
    view2131427850.setOnClickListener(null);
    view2131427850 = null;
  }
}
