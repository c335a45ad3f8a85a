/*
 * Binds CommandListFragment's view fields to views found in its layout and routes clicks on the
 * empty-state layout to its no_data_layout() method. The constructor does every lookup at once and
 * fails if a required view is missing or has the wrong type; unbind reverses this by clearing the
 * fields and the click listener.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommandListFragment_ViewBinding implements Unbinder {
  private CommandListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f090286;

  @UiThread
  public CommandListFragment_ViewBinding(final CommandListFragment target, View source) {
    this.target = target;

    View view;
    target.command_recyclerView = Utils.findRequiredViewAsType(source, R.id.command_recyclerView, "field 'command_recyclerView'", RecyclerView.class);
    target.command_scroll = Utils.findRequiredViewAsType(source, R.id.command_scroll, "field 'command_scroll'", NestedScrollView.class);
    target.command_refresh = Utils.findRequiredViewAsType(source, R.id.command_refresh, "field 'command_refresh'", SmartRefreshLayout.class);
    // This one view backs both the no_data_layout field and the click method, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout' and method 'no_data_layout'");
    target.no_data_layout = Utils.castView(view, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    view7f090286 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_data_layout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandListFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.command_recyclerView = null;
    target.command_scroll = null;
    target.command_refresh = null;
    target.no_data_layout = null;

    view7f090286.setOnClickListener(null);
    view7f090286 = null;
  }
}
