/*
 * Binds ConsultantFragment's view fields to views found in its layout and routes clicks on the
 * consultant_cardview view to the fragment's consultant_cardview() method. The constructor does
 * every lookup at once and fails if a required view is missing or has the wrong type; unbind
 * clears the fields and the click listener.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class ConsultantFragment_ViewBinding implements Unbinder {
  private ConsultantFragment target;

  /**
   * Kept only so unbind can remove its click listener; this view has no field in the fragment.
   */
  private View view7f0900d0;

  @UiThread
  public ConsultantFragment_ViewBinding(final ConsultantFragment target, View source) {
    this.target = target;

    View view;
    target.consultant_recycle = Utils.findRequiredViewAsType(source, R.id.consultant_recycle, "field 'consultant_recycle'", RecyclerView.class);
    target.consultant_banner = Utils.findRequiredViewAsType(source, R.id.consultant_banner, "field 'consultant_banner'", XBanner.class);
    target.consultant_refresh = Utils.findRequiredViewAsType(source, R.id.consultant_refresh, "field 'consultant_refresh'", SmartRefreshLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.consultant_cardview, "method 'consultant_cardview'");
    view7f0900d0 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultant_cardview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultant_recycle = null;
    target.consultant_banner = null;
    target.consultant_refresh = null;
    target.no_data_layout = null;

    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}
