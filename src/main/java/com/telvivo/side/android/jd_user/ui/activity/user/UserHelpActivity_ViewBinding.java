/*
 * Connects UserHelpActivity's fields and click handlers to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the activity's layout must already be set. Each lookup is required and fails if the id is
 * absent. The two clicked views are kept in fields so unbind can remove their listeners. unbind
 * may run only once, because a second call finds target cleared and throws IllegalStateException.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class UserHelpActivity_ViewBinding implements Unbinder {
  private UserHelpActivity target;

  private View view2131427884;

  private View view2131427851;

  public UserHelpActivity_ViewBinding(UserHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHelpActivity_ViewBinding(final UserHelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.user_help_edit = Utils.findRequiredViewAsType(source, R.id.user_help_edit, "field 'user_help_edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
    // Each DebouncingOnClickListener forwards to the activity. submit_content receives the clicked
    // view so it can pass that view's id to the repeat check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_content, "method 'submit_content'");
    view2131427851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit_content(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.user_help_edit = null;

    view2131427884.setOnClickListener(null);
    view2131427884 = null;
    view2131427851.setOnClickListener(null);
    view2131427851 = null;
  }
}
