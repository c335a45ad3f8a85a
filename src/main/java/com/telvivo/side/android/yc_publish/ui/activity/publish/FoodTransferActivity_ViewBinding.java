/*
 * Looks up the form views of FoodTransferActivity inside a root view, stores them in the
 * activity's fields, and attaches debounced click listeners for submit, back and location
 * selection. The one-argument constructor uses the window's decor view as the root, so it only
 * works once the activity's content view is set. Each required lookup fails with an exception if
 * its id is absent from the layout. unbind clears the fields and detaches the listeners, and may
 * run only once per binding.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.R;

public class FoodTransferActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can null the fields and detect a second unbind call.
   */
  private FoodTransferActivity target;

  /**
   * The click-target views are kept here because unbind must remove their listeners after the
   * target reference is gone.
   */
  private View submitView;

  private View backView;

  private View locationView;

  public FoodTransferActivity_ViewBinding(FoodTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodTransferActivity_ViewBinding(final FoodTransferActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.food_transfer_location = Utils.findRequiredViewAsType(source, R.id.food_transfer_location, "field 'food_transfer_location'", TextView.class);
    target.food_transfer_view = Utils.findRequiredViewAsType(source, R.id.food_transfer_view, "field 'food_transfer_view'", ImageShowPickerView.class);
    target.food_transfer_title = Utils.findRequiredViewAsType(source, R.id.food_transfer_title, "field 'food_transfer_title'", TextView.class);
    target.food_transfer_type = Utils.findRequiredViewAsType(source, R.id.food_transfer_type, "field 'food_transfer_type'", TextView.class);
    target.food_transfer_price = Utils.findRequiredViewAsType(source, R.id.food_transfer_price, "field 'food_transfer_price'", TextView.class);
    target.food_transfer_phone = Utils.findRequiredViewAsType(source, R.id.food_transfer_phone, "field 'food_transfer_phone'", TextView.class);
    target.food_transfer_des = Utils.findRequiredViewAsType(source, R.id.food_transfer_des, "field 'food_transfer_des'", TextView.class);
    // The submit view is looked up once and used twice: cast into the Button field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.food_transfer_submit, "field 'food_transfer_submit' and method 'cook_job_submit'");
    target.food_transfer_submit = Utils.castView(view, R.id.food_transfer_submit, "field 'food_transfer_submit'", Button.class);
    submitView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cook_job_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_food_transfer_location, "method 'select_cook_location'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_cook_location();
      }
    });
  }

  @Override
  public void unbind() {
    FoodTransferActivity target = this.target;
    // A null target means unbind already ran; a second call is rejected rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.food_transfer_location = null;
    target.food_transfer_view = null;
    target.food_transfer_title = null;
    target.food_transfer_type = null;
    target.food_transfer_price = null;
    target.food_transfer_phone = null;
    target.food_transfer_des = null;
    target.food_transfer_submit = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
