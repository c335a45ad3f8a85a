/*
 * Wires a HomeSortQueryPop to its layout. The three label views are required and assigned to the
 * popup's fields. The back, clean and confirm views each get a debounced listener that calls
 * toolbar_image_back, btn_select_clean or btn_select_sure. The clicked views are kept so unbind
 * can detach those listeners, and unbind may run only once.
 */
package com.telvivo.side.android.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.donkingliang.labels.LabelsView;

public class HomeSortQueryPop_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private HomeSortQueryPop target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View toolbarImageBackView;

  private View btnSelectCleanView;

  private View btnSelectSureView;

  public HomeSortQueryPop_ViewBinding(HomeSortQueryPop target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a LabelsView.
    target.type_labelsview = Utils.findRequiredViewAsType(source, R.id.type_labelsview, "field 'type_labelsview'", LabelsView.class);
    target.user_labelsview = Utils.findRequiredViewAsType(source, R.id.user_labelsview, "field 'user_labelsview'", LabelsView.class);
    target.time_labelsview = Utils.findRequiredViewAsType(source, R.id.time_labelsview, "field 'time_labelsview'", LabelsView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    // Debounced, so rapid repeat taps don't call the handler again before the first is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_clean, "method 'btn_select_clean'");
    btnSelectCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_select_clean();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_sure, "method 'btn_select_sure'");
    btnSelectSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_select_sure();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSortQueryPop target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_labelsview = null;
    target.user_labelsview = null;
    target.time_labelsview = null;

    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    btnSelectCleanView.setOnClickListener(null);
    btnSelectCleanView = null;
    btnSelectSureView.setOnClickListener(null);
    btnSelectSureView = null;
  }
}
