/*
 * Attaches a MerchantsInfoActivity to its layout and releases it. The two-argument constructor
 * finds the image picker, name, description, title and location text views under the given root
 * and stores them on the target. It then wires debounced clicks from the back, submit and location
 * views to the matching target methods. Those three views are remembered here so unbind can remove
 * their listeners. unbind may run only once, and it leaves every bound field on the target null.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.R;

public class MerchantsInfoActivity_ViewBinding implements Unbinder {
  private MerchantsInfoActivity target;

  private View toolbarImageBackView;

  private View merchantsEditSubmitView;

  private View merchantsEditLocationView;

  public MerchantsInfoActivity_ViewBinding(MerchantsInfoActivity target) {
    // The activity's decor view serves as the root, so each lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantsInfoActivity_ViewBinding(final MerchantsInfoActivity target, View source) {
    this.target = target;

    target.merchants_edit_view = Utils.findRequiredViewAsType(source, R.id.merchants_edit_view, "field 'merchants_edit_view'", ImageShowPickerView.class);
    target.merchants_edit_name = Utils.findRequiredViewAsType(source, R.id.merchants_edit_name, "field 'merchants_edit_name'", TextView.class);
    target.merchants_edit_des = Utils.findRequiredViewAsType(source, R.id.merchants_edit_des, "field 'merchants_edit_des'", TextView.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.merchants_edit_locationtv = Utils.findRequiredViewAsType(source, R.id.merchants_edit_locationtv, "field 'merchants_edit_locationtv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    // Debounced listeners drop extra clicks until a posted re-enable runs, which keeps a fast
    // double tap from calling merchants_edit_submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchants_edit_submit, "method 'merchants_edit_submit'");
    merchantsEditSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchants_edit_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchants_edit_location, "method 'merchants_edit_location'");
    merchantsEditLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchants_edit_location();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantsInfoActivity target = this.target;
    // The target is cleared first, so a second unbind fails here with an exception instead of
    // hitting the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchants_edit_view = null;
    target.merchants_edit_name = null;
    target.merchants_edit_des = null;
    target.toolbar_text_center = null;
    target.merchants_edit_locationtv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    merchantsEditSubmitView.setOnClickListener(null);
    merchantsEditSubmitView = null;
    merchantsEditLocationView.setOnClickListener(null);
    merchantsEditLocationView = null;
  }
}
