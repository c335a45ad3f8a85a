/*
 * Binds the adviser release screen's views and clicks. The constructor looks up each required view
 * in the source view and assigns it to the matching activity field. It then installs debounced
 * click listeners that call the activity's submit, back and location methods. unbind clears every
 * field and listener so the activity no longer references the views, and calling it a second time
 * throws IllegalStateException.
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

public class AdviserReleaseActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, and that null is how a repeated unbind is detected.
   */
  private AdviserReleaseActivity target;

  /**
   * The three view fields keep the clicked views so unbind can detach their listeners.
   */
  private View view7f0b0100;

  private View view7f0b0107;

  private View view7f0b010e;

  public AdviserReleaseActivity_ViewBinding(AdviserReleaseActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AdviserReleaseActivity_ViewBinding(final AdviserReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.adviser_release_title = Utils.findRequiredViewAsType(source, R.id.adviser_release_title, "field 'adviser_release_title'", TextView.class);
    target.adviser_release_linedes = Utils.findRequiredViewAsType(source, R.id.adviser_release_linedes, "field 'adviser_release_linedes'", TextView.class);
    target.adviser_release_job = Utils.findRequiredViewAsType(source, R.id.adviser_release_job, "field 'adviser_release_job'", TextView.class);
    target.adviser_release_year = Utils.findRequiredViewAsType(source, R.id.adviser_release_year, "field 'adviser_release_year'", TextView.class);
    target.adviser_release_phone = Utils.findRequiredViewAsType(source, R.id.adviser_release_phone, "field 'adviser_release_phone'", TextView.class);
    target.adviser_release_price = Utils.findRequiredViewAsType(source, R.id.adviser_release_price, "field 'adviser_release_price'", TextView.class);
    target.adviser_release_mydes = Utils.findRequiredViewAsType(source, R.id.adviser_release_mydes, "field 'adviser_release_mydes'", TextView.class);
    target.adviser_release_des = Utils.findRequiredViewAsType(source, R.id.adviser_release_des, "field 'adviser_release_des'", TextView.class);
    target.adviser_release_location = Utils.findRequiredViewAsType(source, R.id.adviser_release_location, "field 'adviser_release_location'", TextView.class);
    target.adviser_release_view = Utils.findRequiredViewAsType(source, R.id.adviser_release_view, "field 'adviser_release_view'", ImageShowPickerView.class);
    // The submit view is both a field and a click target, so it is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.adviser_release_submit, "field 'adviser_release_submit' and method 'adviser_release_submit'");
    target.adviser_release_submit = Utils.castView(view, R.id.adviser_release_submit, "field 'adviser_release_submit'", Button.class);
    view7f0b0100 = view;
    // The debounced listener ignores a repeat click that arrives before it re-enables itself, so a
    // quick double tap calls adviser_release_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adviser_release_submit();
      }
    });
    // The back view and the location view are click targets only; neither has an activity field.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view7f0b0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_adviserrelease_location, "method 'select_adviserrelease_location'");
    view7f0b010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_adviserrelease_location();
      }
    });
  }

  @Override
  public void unbind() {
    AdviserReleaseActivity target = this.target;
    // Copying target into a local first lets this check fail before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references its views after unbinding.
    target.toolbar_text_center = null;
    target.adviser_release_title = null;
    target.adviser_release_linedes = null;
    target.adviser_release_job = null;
    target.adviser_release_year = null;
    target.adviser_release_phone = null;
    target.adviser_release_price = null;
    target.adviser_release_mydes = null;
    target.adviser_release_des = null;
    target.adviser_release_location = null;
    target.adviser_release_view = null;
    target.adviser_release_submit = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the unbound activity.
    view7f0b0100.setOnClickListener(null);
    view7f0b0100 = null;
    view7f0b0107.setOnClickListener(null);
    view7f0b0107 = null;
    view7f0b010e.setOnClickListener(null);
    view7f0b010e = null;
  }
}
