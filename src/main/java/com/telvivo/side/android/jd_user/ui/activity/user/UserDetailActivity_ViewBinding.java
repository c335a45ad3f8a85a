/*
 * Wires UserDetailActivity to its layout. The constructor looks up ten views into the activity's
 * fields and attaches debouncing click listeners to the collect icon and the back button. unbind
 * clears those fields and listeners and may run only once.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  /**
   * Kept only so that unbind can remove the listeners on the collect icon and the back button.
   */
  private View view2131427482;

  private View view2131427884;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from the layout or the view is not of the
    // requested type.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.shop_list_recycle = Utils.findRequiredViewAsType(source, R.id.shop_list_recycle, "field 'shop_list_recycle'", RecyclerView.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.shop_refresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'shop_refresh'", SmartRefreshLayout.class);
    target.shop_head = Utils.findRequiredViewAsType(source, R.id.shop_head, "field 'shop_head'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_publish_num = Utils.findRequiredViewAsType(source, R.id.shop_publish_num, "field 'shop_publish_num'", TextView.class);
    target.shop_location_tv = Utils.findRequiredViewAsType(source, R.id.shop_location_tv, "field 'shop_location_tv'", TextView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    // collect_status is both a field and a click target, so the view is fetched once, cast to
    // ImageView for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.collect_status, "field 'collect_status' and method 'collect_status'");
    target.collect_status = Utils.castView(view, R.id.collect_status, "field 'collect_status'", ImageView.class);
    view2131427482 = view;
    // Taps pass through the debouncing listener to collect_status(), which takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect_status();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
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
    UserDetailActivity target = this.target;
    // A second call throws because target is nulled before the fields and listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.shop_list_recycle = null;
    target.app_bar = null;
    target.shop_refresh = null;
    target.shop_head = null;
    target.shop_name = null;
    target.shop_publish_num = null;
    target.shop_location_tv = null;
    target.no_data_layout = null;
    target.collect_status = null;

    // Clearing the listeners drops the references to target that the anonymous listeners hold.
    view2131427482.setOnClickListener(null);
    view2131427482 = null;
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
  }
}
