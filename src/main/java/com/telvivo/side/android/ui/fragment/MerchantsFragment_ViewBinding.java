/*
 * Connects a MerchantsFragment to its layout. The constructor finds the list, refresh layout and
 * empty view by id and stores them in the fragment's fields. It also attaches a click listener on
 * merchants_cardview that forwards to the fragment's merchants_cardview method. unbind clears
 * those fields, removes the listener and throws if called a second time.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantsFragment_ViewBinding implements Unbinder {
  private MerchantsFragment target;

  private View merchantsCardviewView;

  public MerchantsFragment_ViewBinding(final MerchantsFragment target, View source) {
    this.target = target;

    View view;
    target.merchant_recycler = Utils.findRequiredViewAsType(source, R.id.merchant_recycler, "field 'merchant_recycler'", RecyclerView.class);
    target.merchants_refresh = Utils.findRequiredViewAsType(source, R.id.merchants_refresh, "field 'merchants_refresh'", SmartRefreshLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    // This view has no fragment field. Its reference is kept only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.merchants_cardview, "method 'merchants_cardview'");
    merchantsCardviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.merchants_cardview();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantsFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchant_recycler = null;
    target.merchants_refresh = null;
    target.no_data_layout = null;

    merchantsCardviewView.setOnClickListener(null);
    merchantsCardviewView = null;
  }
}
