/*
 * ButterKnife binding for SharePop. The constructor finds the three share layouts in the popup
 * view and gives each a debouncing click listener that calls the matching SharePop handler. The
 * view references are kept so that unbind can reverse this, once.
 */
package com.telvivo.side.android.yc_publish.popwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.yc_publish.R;

public class SharePop_ViewBinding implements Unbinder {
  private SharePop target;

  private View shareWxLayout;

  private View sharePyqLayout;

  private View shareQqLayout;

  public SharePop_ViewBinding(final SharePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the text names the handler for that
    // error message.
    view = Utils.findRequiredView(source, R.id.share_wx_layout, "method 'share_wx_layout'");
    shareWxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_wx_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_pyq_layout, "method 'share_pyq_layout'");
    sharePyqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_pyq_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_layout, "method 'share_qq_layout'");
    shareQqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_qq_layout();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, which is why SharePop.dismiss nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops a late tap from calling the now-null target.
    shareWxLayout.setOnClickListener(null);
    shareWxLayout = null;
    sharePyqLayout.setOnClickListener(null);
    sharePyqLayout = null;
    shareQqLayout.setOnClickListener(null);
    shareQqLayout = null;
  }
}
