/*
 * Connects MerchantsCollectActivity's view fields and back-arrow handler to its layout, and
 * disconnects them again. The constructor looks up each required view by id and stores it in the
 * matching activity field. unbind clears those fields and the click listener, and it may run only
 * once per binding.
 */
package com.telvivo.side.android.jd_user.ui.activity.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MerchantsCollectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is also how a second unbind call is detected.
   */
  private MerchantsCollectActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewToolbarImageBack;

  public MerchantsCollectActivity_ViewBinding(MerchantsCollectActivity target) {
    // With no explicit root, views are searched for under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantsCollectActivity_ViewBinding(final MerchantsCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type. The quoted text names the
    // field in that error message.
    target.merchants_collect_refresh = Utils.findRequiredViewAsType(source, R.id.merchants_collect_refresh, "field 'merchants_collect_refresh'", SmartRefreshLayout.class);
    target.merchants_collect_recycler = Utils.findRequiredViewAsType(source, R.id.merchants_collect_recycler, "field 'merchants_collect_recycler'", RecyclerView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    // The quoted text names the handler method if the back-arrow view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    viewToolbarImageBack = view;
    // The debouncing listener ignores further taps until the current tap has been handled, and
    // only then calls the back handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantsCollectActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchants_collect_refresh = null;
    target.merchants_collect_recycler = null;
    target.no_data_layout = null;
    target.toolbar_text_center = null;

    // Removing the listener drops the view's reference back to the activity.
    viewToolbarImageBack.setOnClickListener(null);
    viewToolbarImageBack = null;
  }
}
