/*
 * Connects CookEnlighteningActivity's view fields and click handlers to the views of a layout. The
 * constructor looks up each required view under the given root, casts it and stores it on the
 * activity. For the submit button, the back image and the location row, it also installs click
 * listeners that call the matching activity methods. unbind() reverses this by clearing the
 * activity's fields and detaching the three listeners, and it may be called only once.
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

public class CookEnlighteningActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which is how a repeat call is
   * detected.
   */
  private CookEnlighteningActivity target;

  /**
   * The submit button, kept so unbind() can remove its click listener.
   */
  private View view7f0b00c4;

  private View view7f0b0261;

  private View view7f0b0213;

  public CookEnlighteningActivity_ViewBinding(CookEnlighteningActivity target) {
    // Binds an activity against its own window, so every id is searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CookEnlighteningActivity_ViewBinding(final CookEnlighteningActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that carries the quoted description if the id
    // is missing or the view has the wrong type, so a layout change surfaces at bind time.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.it_picker_view = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'it_picker_view'", ImageShowPickerView.class);
    target.cook_enlightening_location = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_location, "field 'cook_enlightening_location'", TextView.class);
    target.cook_enlightening_title = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_title, "field 'cook_enlightening_title'", TextView.class);
    target.cook_enlightening_year = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_year, "field 'cook_enlightening_year'", TextView.class);
    target.cook_enlightening_goodat = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_goodat, "field 'cook_enlightening_goodat'", TextView.class);
    target.cook_enlightening_phone = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_phone, "field 'cook_enlightening_phone'", TextView.class);
    target.cook_enlightening_des = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_des, "field 'cook_enlightening_des'", TextView.class);
    // One lookup serves two purposes: the view is cast into the activity's Button field and also
    // gets the submit click handler.
    view = Utils.findRequiredView(source, R.id.cook_enlightening_submit, "field 'cook_enlightening_submit' and method 'cook_enlightening_submit'");
    target.cook_enlightening_submit = Utils.castView(view, R.id.cook_enlightening_submit, "field 'cook_enlightening_submit'", Button.class);
    view7f0b00c4 = view;
    // The debouncing listener drops clicks that follow too quickly after one it has handled, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cook_enlightening_submit();
      }
    });
    // The back image only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view7f0b0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cook_location, "method 'select_cook_location'");
    view7f0b0213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_cook_location();
      }
    });
  }

  @Override
  public void unbind() {
    CookEnlighteningActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.it_picker_view = null;
    target.cook_enlightening_location = null;
    target.cook_enlightening_title = null;
    target.cook_enlightening_year = null;
    target.cook_enlightening_goodat = null;
    target.cook_enlightening_phone = null;
    target.cook_enlightening_des = null;
    target.cook_enlightening_submit = null;

    // Listeners are detached because the anonymous classes hold the activity; otherwise a view
    // that outlives the activity would keep it reachable.
    view7f0b00c4.setOnClickListener(null);
    view7f0b00c4 = null;
    view7f0b0261.setOnClickListener(null);
    view7f0b0261 = null;
    view7f0b0213.setOnClickListener(null);
    view7f0b0213 = null;
  }
}
