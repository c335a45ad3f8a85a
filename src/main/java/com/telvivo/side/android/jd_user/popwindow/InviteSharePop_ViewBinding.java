/*
 * Connects the three share areas of an InviteSharePop layout to its click methods and disconnects
 * them later. The constructor looks each view up by id, keeps it in a field and installs a
 * debouncing listener that forwards to the matching target method. unbind clears the target,
 * removes every listener and drops the view fields. A second unbind throws because target is
 * already null.
 */
package com.telvivo.side.android.jd_user.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class InviteSharePop_ViewBinding implements Unbinder {
  private InviteSharePop target;

  private View view2131427806;

  private View view2131427804;

  private View view2131427805;

  public InviteSharePop_ViewBinding(final InviteSharePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.share_wx_layout, "method 'share_wx_layout'");
    view2131427806 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps start one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_wx_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_layout, "method 'share_pyq_layout'");
    view2131427804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_pyq_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_layout, "method 'share_qq_layout'");
    view2131427805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_qq_layout();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, since the fields below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the popup reachable through the
    // anonymous classes.
    view2131427806.setOnClickListener(null);
    view2131427806 = null;
    view2131427804.setOnClickListener(null);
    view2131427804 = null;
    view2131427805.setOnClickListener(null);
    view2131427805 = null;
  }
}
