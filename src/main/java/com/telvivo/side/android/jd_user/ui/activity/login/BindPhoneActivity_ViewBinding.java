/*
 * Binds the bind-phone layout's views into BindPhoneActivity fields and wires the next button's
 * clicks to the activity's handler method; unbind reverses both steps.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewBindNextBtn;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bind_phone_edit = Utils.findRequiredViewAsType(source, R.id.bind_phone_edit, "field 'bind_phone_edit'", EditText.class);
    // findRequiredView throws when the id is missing from the layout, quoting the text that names
    // the field and method, so the layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.bind_next_btn, "field 'bind_next_btn' and method 'bind_next_btn'");
    target.bind_next_btn = Utils.castView(view, R.id.bind_next_btn, "field 'bind_next_btn'", Button.class);
    viewBindNextBtn = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. This comes before the AntiShake check in the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind_next_btn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_phone_edit = null;
    target.bind_next_btn = null;

    viewBindNextBtn.setOnClickListener(null);
    viewBindNextBtn = null;
  }
}
