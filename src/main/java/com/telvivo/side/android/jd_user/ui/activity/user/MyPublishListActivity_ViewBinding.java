/*
 * Attaches MyPublishListActivity's views. The constructor assigns the refresh layout, list, empty
 * view and title from the root, and routes back-arrow clicks to toolbar_image_back through a
 * debouncing listener. unbind nulls these fields and removes the listener, and throws on a second
 * call.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishListActivity_ViewBinding implements Unbinder {
  private MyPublishListActivity target;

  private View view2131427884;

  public MyPublishListActivity_ViewBinding(MyPublishListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPublishListActivity_ViewBinding(final MyPublishListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field name when the id is missing or the view is not
    // of the given class.
    target.mypublish_refresh = Utils.findRequiredViewAsType(source, R.id.mypublish_refresh, "field 'mypublish_refresh'", SmartRefreshLayout.class);
    target.mypublish_recycler = Utils.findRequiredViewAsType(source, R.id.mypublish_recycler, "field 'mypublish_recycler'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    // The back view is kept so that unbind can remove its listener, which captures the activity.
    view2131427884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
  }

  @Override
  public void unbind() {
    MyPublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.mypublish_refresh = null;
    target.mypublish_recycler = null;
    target.no_data_layout = null;
    target.toolbar_text_center = null;

    view2131427884.setOnClickListener(null);
    view2131427884 = null;
  }
}
