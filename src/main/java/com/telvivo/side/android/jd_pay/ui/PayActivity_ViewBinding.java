/*
 * Connects PayActivity to its layout. It looks up the five display views into the activity's
 * fields and attaches debounced click listeners that call pay_btn, wxpay_layout, alipay_layout and
 * toolbar_image_back. Each clickable view is kept in a field so unbind can detach its listener.
 * Binding must happen after the layout is set, because any missing view makes the lookup throw.
 */
package com.telvivo.side.android.jd_pay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_pay.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131427635;

  private View view2131427814;

  private View view2131427411;

  private View view2131427753;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // string names the field in that message.
    target.pay_title = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'pay_title'", TextView.class);
    target.pay_show_money = Utils.findRequiredViewAsType(source, R.id.pay_show_money, "field 'pay_show_money'", TextView.class);
    target.order_real_money = Utils.findRequiredViewAsType(source, R.id.order_real_money, "field 'order_real_money'", TextView.class);
    target.wx_status_img = Utils.findRequiredViewAsType(source, R.id.wx_status_img, "field 'wx_status_img'", ImageView.class);
    target.alipay_status_img = Utils.findRequiredViewAsType(source, R.id.alipay_status_img, "field 'alipay_status_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'pay_btn'");
    view2131427635 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // released, so a quick double tap yields one pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxpay_layout, "method 'wxpay_layout'");
    view2131427814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxpay_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_layout, "method 'alipay_layout'");
    view2131427411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields and listeners so neither the activity nor the views stay referenced after
    // unbind.
    target.pay_title = null;
    target.pay_show_money = null;
    target.order_real_money = null;
    target.wx_status_img = null;
    target.alipay_status_img = null;

    view2131427635.setOnClickListener(null);
    view2131427635 = null;
    view2131427814.setOnClickListener(null);
    view2131427814 = null;
    view2131427411.setOnClickListener(null);
    view2131427411 = null;
    view2131427753.setOnClickListener(null);
    view2131427753 = null;
  }
}
