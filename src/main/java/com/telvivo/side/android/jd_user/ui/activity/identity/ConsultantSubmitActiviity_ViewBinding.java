/*
 * Connects ConsultantSubmitActiviity's annotated fields to the views found under a root view and
 * routes the submit button's clicks to consultant_submit_btn. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup casts to the field's type, and its
 * description names the field or method in the error raised when a view is missing. unbind clears
 * the fields and the listener, and can run once only.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;

public class ConsultantSubmitActiviity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats the null as meaning the bindings were already cleared.
   */
  private ConsultantSubmitActiviity target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131427491;

  public ConsultantSubmitActiviity_ViewBinding(ConsultantSubmitActiviity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultantSubmitActiviity_ViewBinding(final ConsultantSubmitActiviity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.consultant_submit_view = Utils.findRequiredViewAsType(source, R.id.consultant_submit_view, "field 'consultant_submit_view'", ImageShowPickerView.class);
    target.consultant_submit_name = Utils.findRequiredViewAsType(source, R.id.consultant_submit_name, "field 'consultant_submit_name'", TextView.class);
    target.consultant_submit_year = Utils.findRequiredViewAsType(source, R.id.consultant_submit_year, "field 'consultant_submit_year'", TextView.class);
    target.consultant_submit_company = Utils.findRequiredViewAsType(source, R.id.consultant_submit_company, "field 'consultant_submit_company'", TextView.class);
    target.consultant_submit_price = Utils.findRequiredViewAsType(source, R.id.consultant_submit_price, "field 'consultant_submit_price'", TextView.class);
    target.consultant_submit_des = Utils.findRequiredViewAsType(source, R.id.consultant_submit_des, "field 'consultant_submit_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consultant_submit_btn, "method 'consultant_submit_btn'");
    view2131427491 = view;
    // DebouncingOnClickListener calls doClick, which passes the clicked view to
    // consultant_submit_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultant_submit_btn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultantSubmitActiviity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.consultant_submit_view = null;
    target.consultant_submit_name = null;
    target.consultant_submit_year = null;
    target.consultant_submit_company = null;
    target.consultant_submit_price = null;
    target.consultant_submit_des = null;

    // Clearing the listener drops the anonymous class that holds the activity, so the button stops
    // referencing it.
    view2131427491.setOnClickListener(null);
    view2131427491 = null;
  }
}
