/*
 * Connects a SelectAreaPop to views inside a given source view. The constructor stores the city
 * LabelsView in the target and routes clicks on the cancel and confirm buttons to
 * btn_select_cancel and btn_select_sure. The two View fields keep those buttons so unbind can
 * remove the listeners again, and unbind may run only once per binding.
 */
package com.telvivo.side.android.popwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.donkingliang.labels.LabelsView;

public class SelectAreaPop_ViewBinding implements Unbinder {
  private SelectAreaPop target;

  private View view7f090092;

  private View view7f090094;

  @UiThread
  public SelectAreaPop_ViewBinding(SelectAreaPop target, View source) {
    this.target = target;

    target.city_labelsview = Utils.findRequiredViewAsType(source, R.id.city_labelsview, "field 'city_labelsview'", LabelsView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_cancel, "method 'btn_select_cancel'");
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_select_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_sure, "method 'btn_select_sure'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_select_sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaPop target = this.target;
    // After the first unbind, target is null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city_labelsview = null;

    // The anonymous listeners capture target, so clearing them releases the popup from both
    // buttons.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
