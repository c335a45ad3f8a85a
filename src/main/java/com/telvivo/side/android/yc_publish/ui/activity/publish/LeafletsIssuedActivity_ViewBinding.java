/*
 * Binds the views of a LeafletsIssuedActivity layout to the activity's fields, wires three click
 * handlers, and releases all of them on unbind. The one-argument constructor uses the window's
 * decor view as the root and passes it to the two-argument constructor. That constructor looks up
 * each view by id and stores it in the target's field. For the three clickable views, it also
 * keeps the view here so unbind can later detach that view's listener. unbind may run only once
 * per instance; a second call throws because target has already been set to null.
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

public class LeafletsIssuedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks the bindings as cleared.
   */
  private LeafletsIssuedActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's own field is cleared
   * separately.
   */
  private View leafletsIssuedSubmitView;
  private View toolbarImageBackView;
  private View selectLeafletsIssuedLocationView;

  public LeafletsIssuedActivity_ViewBinding(LeafletsIssuedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeafletsIssuedActivity_ViewBinding(final LeafletsIssuedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given type; the quoted text
    // names the field in that error.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.leaflets_issued_location = Utils.findRequiredViewAsType(source, R.id.leaflets_issued_location, "field 'leaflets_issued_location'", TextView.class);
    target.leaflets_issued_view = Utils.findRequiredViewAsType(source, R.id.leaflets_issued_view, "field 'leaflets_issued_view'", ImageShowPickerView.class);
    target.leaflets_issued_title = Utils.findRequiredViewAsType(source, R.id.leaflets_issued_title, "field 'leaflets_issued_title'", TextView.class);
    target.leaflets_issued_phone = Utils.findRequiredViewAsType(source, R.id.leaflets_issued_phone, "field 'leaflets_issued_phone'", TextView.class);
    target.leaflets_issued_des = Utils.findRequiredViewAsType(source, R.id.leaflets_issued_des, "field 'leaflets_issued_des'", TextView.class);
    // Looked up once as a plain View because the same view serves as both a field and a click
    // target; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.leaflets_issued_submit, "field 'leaflets_issued_submit' and method 'leaflets_issued_submit'");
    target.leaflets_issued_submit = Utils.castView(view, R.id.leaflets_issued_submit, "field 'leaflets_issued_submit'", Button.class);
    leafletsIssuedSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaflets_issued_submit();
      }
    });
    // The back button has no field on the target; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_leaflets_issued_location, "method 'select_leaflets_issued_location'");
    selectLeafletsIssuedLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_leaflets_issued_location();
      }
    });
  }

  @Override
  public void unbind() {
    LeafletsIssuedActivity target = this.target;
    // Guards against a second unbind, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding reads as unbound from this point on.
    this.target = null;

    target.toolbar_text_center = null;
    target.leaflets_issued_location = null;
    target.leaflets_issued_view = null;
    target.leaflets_issued_title = null;
    target.leaflets_issued_phone = null;
    target.leaflets_issued_des = null;
    target.leaflets_issued_submit = null;

    // Removing the listeners drops the anonymous classes' references to target, so views that
    // outlive the activity do not keep it alive.
    leafletsIssuedSubmitView.setOnClickListener(null);
    leafletsIssuedSubmitView = null;
    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    selectLeafletsIssuedLocationView.setOnClickListener(null);
    selectLeafletsIssuedLocationView = null;
  }
}
