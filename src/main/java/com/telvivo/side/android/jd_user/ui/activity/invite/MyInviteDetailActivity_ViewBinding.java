/*
 * Fills MyInviteDetailActivity's five view fields from a source view and sends clicks on the back
 * and copy views to toolbar_image_back and copy_code_tv. unbind sets the fields to null and
 * removes both listeners. The one-argument constructor looks in the window decor view, so the
 * activity's layout must already be set. Unbinding twice throws IllegalStateException.
 */
package com.telvivo.side.android.jd_user.ui.activity.invite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInviteDetailActivity_ViewBinding implements Unbinder {
  private MyInviteDetailActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners; the activity has no field
   * for either.
   */
  private View view7f0b022c;

  private View view7f0b00b1;

  public MyInviteDetailActivity_ViewBinding(MyInviteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteDetailActivity_ViewBinding(final MyInviteDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, naming the field in the message.
    target.my_invite_recycler = Utils.findRequiredViewAsType(source, R.id.my_invite_recycler, "field 'my_invite_recycler'", RecyclerView.class);
    target.invite_num_tv = Utils.findRequiredViewAsType(source, R.id.invite_num_tv, "field 'invite_num_tv'", TextView.class);
    target.my_invite_code_tv = Utils.findRequiredViewAsType(source, R.id.my_invite_code_tv, "field 'my_invite_code_tv'", TextView.class);
    target.invite_refresh = Utils.findRequiredViewAsType(source, R.id.invite_refresh, "field 'invite_refresh'", SmartRefreshLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view7f0b022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_code_tv, "method 'copy_code_tv'");
    view7f0b00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy_code_tv();
      }
    });
  }

  @Override
  public void unbind() {
    MyInviteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeat unbind fail at the check above.
    this.target = null;

    target.my_invite_recycler = null;
    target.invite_num_tv = null;
    target.my_invite_code_tv = null;
    target.invite_refresh = null;
    target.no_data_layout = null;

    // Detaching the listeners releases the activity they reach through target.
    view7f0b022c.setOnClickListener(null);
    view7f0b022c = null;
    view7f0b00b1.setOnClickListener(null);
    view7f0b00b1 = null;
  }
}
