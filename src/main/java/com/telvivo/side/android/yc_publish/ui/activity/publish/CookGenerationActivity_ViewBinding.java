/*
 * Binds a CookGenerationActivity's view fields and click handlers to views in its layout, and
 * later releases them. The constructor looks up each view by resource id through ButterKnife's
 * Utils, which throws if a required id is absent. It stores the views in the activity's fields and
 * attaches click listeners that call the matching activity methods. The four clicked views are
 * also kept here so that unbind can detach their listeners. unbind clears every field it set, and
 * throws if it is called a second time.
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

public class CookGenerationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CookGenerationActivity target;

  /**
   * Each view field is kept only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view2131427594;

  private View view2131427862;

  private View view2131427937;

  private View view2131428068;

  /**
   * Uses the activity's window decor view as the root, so ids are searched across the whole
   * window.
   */
  public CookGenerationActivity_ViewBinding(CookGenerationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CookGenerationActivity_ViewBinding(final CookGenerationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.cook_generation_location = Utils.findRequiredViewAsType(source, R.id.cook_generation_location, "field 'cook_generation_location'", TextView.class);
    target.cook_generation_view = Utils.findRequiredViewAsType(source, R.id.cook_generation_view, "field 'cook_generation_view'", ImageShowPickerView.class);
    target.cook_generation_title = Utils.findRequiredViewAsType(source, R.id.cook_generation_title, "field 'cook_generation_title'", TextView.class);
    target.cook_generation_time = Utils.findRequiredViewAsType(source, R.id.cook_generation_time, "field 'cook_generation_time'", TextView.class);
    target.cook_generation_phone = Utils.findRequiredViewAsType(source, R.id.cook_generation_phone, "field 'cook_generation_phone'", TextView.class);
    target.cook_generation_des = Utils.findRequiredViewAsType(source, R.id.cook_generation_des, "field 'cook_generation_des'", TextView.class);
    // A single lookup serves both the field and the click method, so the description names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.cook_generation_submit, "field 'cook_generation_submit' and method 'cook_generation_submit'");
    target.cook_generation_submit = Utils.castView(view, R.id.cook_generation_submit, "field 'cook_generation_submit'", Button.class);
    view2131428068 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run the
    // activity's submit method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cook_generation_submit();
      }
    });
    // This view only carries a click method, so it is stored here but not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.cook_generation_time_layout, "method 'cook_generation_time_layout'");
    view2131427594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cook_generation_time_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cook_generation_location, "method 'select_cook_generation_location'");
    view2131427862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_cook_generation_location();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call finds null and throws instead of clearing twice.
    CookGenerationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.cook_generation_location = null;
    target.cook_generation_view = null;
    target.cook_generation_title = null;
    target.cook_generation_time = null;
    target.cook_generation_phone = null;
    target.cook_generation_des = null;
    target.cook_generation_submit = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener objects.
    view2131428068.setOnClickListener(null);
    view2131428068 = null;
    view2131427594.setOnClickListener(null);
    view2131427594 = null;
    view2131427937.setOnClickListener(null);
    view2131427937 = null;
    view2131427862.setOnClickListener(null);
    view2131427862 = null;
  }
}
