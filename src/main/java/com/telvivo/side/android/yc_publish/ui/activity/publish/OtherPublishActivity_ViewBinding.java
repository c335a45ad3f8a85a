/*
 * Attaches an OtherPublishActivity to its layout views and click handlers, and detaches them
 * again. The two-argument constructor finds each required view under the given root and assigns
 * six typed fields plus the submit button on the target. It then attaches debounced click
 * listeners that forward to the target's submit, back and location methods. The views that carry
 * listeners are kept in fields so unbind can detach them. Call unbind at most once per binding;
 * afterwards every bound field on the target is null.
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

public class OtherPublishActivity_ViewBinding implements Unbinder {
  private OtherPublishActivity target;

  private View otherPublishSubmitView;

  private View toolbarImageBackView;

  private View selectOtherPublishLocationView;

  public OtherPublishActivity_ViewBinding(OtherPublishActivity target) {
    // The window's decor view is the search root, so every id must resolve somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public OtherPublishActivity_ViewBinding(final OtherPublishActivity target, View source) {
    this.target = target;

    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.other_publish_location = Utils.findRequiredViewAsType(source, R.id.other_publish_location, "field 'other_publish_location'", TextView.class);
    target.other_publish_view = Utils.findRequiredViewAsType(source, R.id.other_publish_view, "field 'other_publish_view'", ImageShowPickerView.class);
    target.other_publish_title = Utils.findRequiredViewAsType(source, R.id.other_publish_title, "field 'other_publish_title'", TextView.class);
    target.other_publish_phone = Utils.findRequiredViewAsType(source, R.id.other_publish_phone, "field 'other_publish_phone'", TextView.class);
    target.other_publish_des = Utils.findRequiredViewAsType(source, R.id.other_publish_des, "field 'other_publish_des'", TextView.class);
    View view;
    // The submit view is both a field and a click target, so it is fetched once as a plain View.
    // It is then cast to Button for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.other_publish_submit, "field 'other_publish_submit' and method 'other_publish_submit'");
    target.other_publish_submit = Utils.castView(view, R.id.other_publish_submit, "field 'other_publish_submit'", Button.class);
    otherPublishSubmitView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // posted re-enable runs on the main thread, so a quick double tap calls other_publish_submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other_publish_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_other_publish_location, "method 'select_other_publish_location'");
    selectOtherPublishLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_other_publish_location();
      }
    });
  }

  @Override
  public void unbind() {
    OtherPublishActivity target = this.target;
    // A second unbind throws here instead of dereferencing the view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.other_publish_location = null;
    target.other_publish_view = null;
    target.other_publish_title = null;
    target.other_publish_phone = null;
    target.other_publish_des = null;
    target.other_publish_submit = null;

    // Clearing the listeners matters because the anonymous classes capture target, and the views
    // would otherwise keep the activity reachable.
    otherPublishSubmitView.setOnClickListener(null);
    otherPublishSubmitView = null;
    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    selectOtherPublishLocationView.setOnClickListener(null);
    selectOtherPublishLocationView = null;
  }
}
