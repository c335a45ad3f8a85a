/*
 * Connects ConsultantIdentityActivity's annotated fields and click handlers to real views and
 * undoes that link on unbind. Each constructor looks up every id under a root view, which is the
 * window's decor view when only the activity is given. It casts each view to its field's type, and
 * the description string names the field or method for the error raised when a lookup fails. Four
 * views also get a DebouncingOnClickListener that forwards the click to the matching activity
 * method. unbind clears the fields and listeners and can run once only.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_user.R;

public class ConsultantIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses the null as the sign that the bindings are already cleared.
   */
  private ConsultantIdentityActivity target;

  /**
   * This and the three view fields below keep the clickable views so unbind can remove their
   * listeners.
   */
  private View view2131427488;

  private View view2131427553;

  private View view2131427884;

  private View view2131427486;

  public ConsultantIdentityActivity_ViewBinding(ConsultantIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultantIdentityActivity_ViewBinding(final ConsultantIdentityActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.consultant_unauthorized_layout = Utils.findRequiredViewAsType(source, R.id.consultant_unauthorized_layout, "field 'consultant_unauthorized_layout'", LinearLayout.class);
    target.consultant_status_tv = Utils.findRequiredViewAsType(source, R.id.consultant_status_tv, "field 'consultant_status_tv'", TextView.class);
    target.consultant_head_img = Utils.findRequiredViewAsType(source, R.id.consultant_head_img, "field 'consultant_head_img'", RoundedImageView.class);
    target.consultant_name_tv = Utils.findRequiredViewAsType(source, R.id.consultant_name_tv, "field 'consultant_name_tv'", TextView.class);
    target.consultant_idcard_layout = Utils.findRequiredViewAsType(source, R.id.consultant_idcard_layout, "field 'consultant_idcard_layout'", LinearLayout.class);
    // consultant_identity_layout is both a bound field and a click target, so one lookup serves
    // both and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.consultant_identity_layout, "field 'consultant_identity_layout' and method 'consultant_identity_layout'");
    target.consultant_identity_layout = Utils.castView(view, R.id.consultant_identity_layout, "field 'consultant_identity_layout'", LinearLayout.class);
    view2131427488 = view;
    // Each listener calls doClick, which forwards the view to the activity handler of the same
    // name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultant_identity_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_consultant_tv, "method 'go_consultant_tv'");
    view2131427553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_consultant_tv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.consultant_idcard_btn, "method 'consultant_idcard_btn'");
    view2131427486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultant_idcard_btn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultantIdentityActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.consultant_unauthorized_layout = null;
    target.consultant_status_tv = null;
    target.consultant_head_img = null;
    target.consultant_name_tv = null;
    target.consultant_idcard_layout = null;
    target.consultant_identity_layout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    view2131427488.setOnClickListener(null);
    view2131427488 = null;
    view2131427553.setOnClickListener(null);
    view2131427553 = null;
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
    view2131427486.setOnClickListener(null);
    view2131427486 = null;
  }
}
