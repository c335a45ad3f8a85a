/*
 * Connects a MerchantsListFragment to its layout. The constructor stores the list, scroll view,
 * refresh layout and empty view in the fragment's fields. It also makes the empty view clickable,
 * so a tap calls no_data_layout, which reloads page 1. unbind clears the fields and the listener
 * and throws if called a second time.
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

public class MerchantsListFragment_ViewBinding implements Unbinder {
  private MerchantsListFragment target;

  private View noDataLayoutView;

  public MerchantsListFragment_ViewBinding(final MerchantsListFragment target, View source) {
    this.target = target;

    View view;
    target.merchants_recyclerView = Utils.findRequiredViewAsType(source, R.id.merchants_recyclerView, "field 'merchants_recyclerView'", RecyclerView.class);
    target.merchants_scroll = Utils.findRequiredViewAsType(source, R.id.merchants_scroll, "field 'merchants_scroll'", NestedScrollView.class);
    target.merchants_refresh = Utils.findRequiredViewAsType(source, R.id.merchants_refresh, "field 'merchants_refresh'", SmartRefreshLayout.class);
    // The empty view is both a field and a click target, so it is found once, cast to LinearLayout
    // and kept in noDataLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout' and method 'no_data_layout'");
    target.no_data_layout = Utils.castView(view, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    noDataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.no_data_layout();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchants_recyclerView = null;
    target.merchants_scroll = null;
    target.merchants_refresh = null;
    target.no_data_layout = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    noDataLayoutView.setOnClickListener(null);
    noDataLayoutView = null;
  }
}
