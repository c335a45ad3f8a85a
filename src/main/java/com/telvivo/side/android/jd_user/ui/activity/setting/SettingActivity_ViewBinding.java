/*
 * Butter Knife binding for SettingActivity: the constructor looks up three text views and six
 * clickable views in the given root, stores them in the activity's fields or in its own, and
 * attaches listeners that forward clicks to the activity's handlers. The logout and clean-cache
 * views both forward to the same OnClick method and pass the clicked view along. unbind undoes all
 * of this and may run only once.
 */
package com.telvivo.side.android.jd_user.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View toolbarImageBackView;

  private View userAgreementLayoutView;

  private View permissionAgreementLayoutView;

  private View checkVersionLayoutView;

  private View loginOutTvView;

  private View cleanDataLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.data_all_tv = Utils.findRequiredViewAsType(source, R.id.data_all_tv, "field 'data_all_tv'", TextView.class);
    target.check_versio_tv = Utils.findRequiredViewAsType(source, R.id.check_versio_tv, "field 'check_versio_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    // Each clickable view is kept in a field so unbind can later remove its listener.
    toolbarImageBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'user_agreement_layout'");
    userAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_agreement_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_agreement_layout, "method 'permission_agreement_layout'");
    permissionAgreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permission_agreement_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version_layout, "method 'check_version_layout'");
    checkVersionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_version_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'OnClick'");
    loginOutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which OnClick needs to tell the logout and clean-cache views
        // apart by id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_data_layout, "method 'OnClick'");
    cleanDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners drops the references between the views and
    // the activity.
    target.toolbar_text_center = null;
    target.data_all_tv = null;
    target.check_versio_tv = null;

    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    userAgreementLayoutView.setOnClickListener(null);
    userAgreementLayoutView = null;
    permissionAgreementLayoutView.setOnClickListener(null);
    permissionAgreementLayoutView = null;
    checkVersionLayoutView.setOnClickListener(null);
    checkVersionLayoutView = null;
    loginOutTvView.setOnClickListener(null);
    loginOutTvView = null;
    cleanDataLayoutView.setOnClickListener(null);
    cleanDataLayoutView = null;
  }
}
