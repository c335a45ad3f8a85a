/*
 * Binds the list screen's recycler, title, empty-state layout and refresh layout into
 * PublishListActivity. Clicks on the empty-state layout and the back view are forwarded to the
 * activity's handlers. unbind clears those fields and listeners and throws if it is called a
 * second time.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.yc_publish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishListActivity_ViewBinding implements Unbinder {
  private PublishListActivity target;

  /**
   * Keeps the no_data_layout view so unbind can detach its click listener.
   */
  private View view2131427774;

  private View view2131427937;

  public PublishListActivity_ViewBinding(PublishListActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishListActivity_ViewBinding(final PublishListActivity target, View source) {
    this.target = target;

    View view;
    target.publish_list_recycle = Utils.findRequiredViewAsType(source, R.id.publish_list_recycle, "field 'publish_list_recycle'", RecyclerView.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    // One lookup serves both the no_data_layout field and its click binding. The cast checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout' and method 'no_data_layout'");
    target.no_data_layout = Utils.castView(view, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    view2131427774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_data_layout();
      }
    });
    target.publishlist_refresh = Utils.findRequiredViewAsType(source, R.id.publishlist_refresh, "field 'publishlist_refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
  }

  @Override
  public void unbind() {
    PublishListActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish_list_recycle = null;
    target.toolbar_text_center = null;
    target.no_data_layout = null;
    target.publishlist_refresh = null;

    // The listeners reference the activity, so they are detached before the stored views are
    // released.
    view2131427774.setOnClickListener(null);
    view2131427774 = null;
    view2131427937.setOnClickListener(null);
    view2131427937 = null;
  }
}
