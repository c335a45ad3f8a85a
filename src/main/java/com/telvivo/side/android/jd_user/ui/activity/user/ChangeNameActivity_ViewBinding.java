/*
 * Connects ChangeNameActivity to its views. The constructor looks up the nickname field and the
 * two toolbar views in the given root view. It routes clicks on the toolbar views, through
 * debouncing listeners, to toolbar_image_back and toolbar_text_right. unbind undoes each step and
 * can run only once; a second call throws.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View view2131427884;

  private View view2131427887;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // When only the activity is given, the window's decor view is the root for every lookup, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field or method, when the id is absent or the
    // view has another type.
    target.nick_name_edit = Utils.findRequiredViewAsType(source, R.id.nick_name_edit, "field 'nick_name_edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    // The clicked views are kept in fields only so that unbind can remove their listeners later.
    view2131427884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_text_right, "method 'toolbar_text_right'");
    view2131427887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_text_right();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of running on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nick_name_edit = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity.
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
    view2131427887.setOnClickListener(null);
    view2131427887 = null;
  }
}
