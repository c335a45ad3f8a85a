/*
 * Binds the views of a CookApplyJobActivity layout to its fields and routes clicks on three views
 * to its handler methods, then undoes both on unbind. The constructor looks up each required view
 * inside the source view, casts it to the field's type, and keeps the three clickable views in
 * private fields so that unbind can detach their listeners. unbind may succeed only once, because
 * it nulls target and a second call finds it null and throws.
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

public class CookApplyJobActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CookApplyJobActivity target;

  private View view2131427520;

  private View view2131427937;

  private View view2131427858;

  public CookApplyJobActivity_ViewBinding(CookApplyJobActivity target) {
    // This form searches the whole window through its decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CookApplyJobActivity_ViewBinding(final CookApplyJobActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the quoted text names
    // the field in that error.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.cook_job_location = Utils.findRequiredViewAsType(source, R.id.cook_job_location, "field 'cook_job_location'", TextView.class);
    target.cook_job_view = Utils.findRequiredViewAsType(source, R.id.cook_job_view, "field 'cook_job_view'", ImageShowPickerView.class);
    target.cook_job_title = Utils.findRequiredViewAsType(source, R.id.cook_job_title, "field 'cook_job_title'", TextView.class);
    target.cook_job_year = Utils.findRequiredViewAsType(source, R.id.cook_job_year, "field 'cook_job_year'", TextView.class);
    target.cook_job_phone = Utils.findRequiredViewAsType(source, R.id.cook_job_phone, "field 'cook_job_phone'", TextView.class);
    target.cook_job_des = Utils.findRequiredViewAsType(source, R.id.cook_job_des, "field 'cook_job_des'", TextView.class);
    // The submit view is both a field and a click target, so it is found once untyped, then cast,
    // and kept in view2131427520 for unbind.
    view = Utils.findRequiredView(source, R.id.cook_job_submit, "field 'cook_job_submit' and method 'cook_job_submit'");
    target.cook_job_submit = Utils.castView(view, R.id.cook_job_submit, "field 'cook_job_submit'", Button.class);
    view2131427520 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cook_job_submit();
      }
    });
    // The back and location views are bound for clicks only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cookjob_location, "method 'select_cook_location'");
    view2131427858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_cook_location();
      }
    });
  }

  @Override
  public void unbind() {
    CookApplyJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.cook_job_location = null;
    target.cook_job_view = null;
    target.cook_job_title = null;
    target.cook_job_year = null;
    target.cook_job_phone = null;
    target.cook_job_des = null;
    target.cook_job_submit = null;

    // Clearing the listeners drops each view's reference to target held through the anonymous
    // listener classes.
    view2131427520.setOnClickListener(null);
    view2131427520 = null;
    view2131427937.setOnClickListener(null);
    view2131427937 = null;
    view2131427858.setOnClickListener(null);
    view2131427858 = null;
  }
}
