/*
 * Generated-style ButterKnife binder that wires QuickListFragment's views into its fields and
 * routes clicks on the no-data layout to the fragment's no_data_layout() method. The constructor
 * does all lookups at once, and unbind() undoes them, so the binder must be built after the view
 * exists and unbound once when it goes away.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuickListFragment_ViewBinding implements Unbinder {
  private QuickListFragment target;

  /**
   * Kept only so unbind() can detach the click listener from the same view it was attached to.
   */
  private View noDataView;

  public QuickListFragment_ViewBinding(final QuickListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source view, so every one of these
    // ids must exist in the inflated layout.
    target.quick_recyclerView = Utils.findRequiredViewAsType(source, R.id.quick_recyclerView, "field 'quick_recyclerView'", RecyclerView.class);
    target.quick_scroll = Utils.findRequiredViewAsType(source, R.id.quick_scroll, "field 'quick_scroll'", NestedScrollView.class);
    target.quick_refresh = Utils.findRequiredViewAsType(source, R.id.quick_refresh, "field 'quick_refresh'", SmartRefreshLayout.class);
    View view;
    // Looked up as a plain View first because the same view both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout' and method 'no_data_layout'");
    target.no_data_layout = Utils.castView(view, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    noDataView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_data_layout();
      }
    });
  }

  @Override
  public void unbind() {
    QuickListFragment target = this.target;
    // A second unbind() call fails here, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quick_recyclerView = null;
    target.quick_scroll = null;
    target.quick_refresh = null;
    target.no_data_layout = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
