/*
 * Binder that fills PageFragment's id_ok field from the inflated view and clears it again on
 * unbind().
 */
package com.telvivo.side.android.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;

public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    // Required lookup, so every layout passed to PageFragment as layoutId must contain id_ok.
    target.id_ok = Utils.findRequiredViewAsType(source, R.id.id_ok, "field 'id_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    PageFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ok = null;
  }
}
