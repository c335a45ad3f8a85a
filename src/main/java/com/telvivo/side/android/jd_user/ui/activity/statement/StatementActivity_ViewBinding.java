/*
 * Butter Knife binding for StatementActivity: it fills the activity's list, title, refresh-layout
 * and no-data fields from the view tree and forwards back-arrow clicks to toolbar_image_back.
 * unbind clears all of these and may run only once. Only the back arrow gets a listener here,
 * because the activity registers the refresh callbacks itself.
 */
package com.telvivo.side.android.jd_user.ui.activity.statement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StatementActivity_ViewBinding implements Unbinder {
  private StatementActivity target;

  private View toolbarImageBackView;

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target) {
    // Looks up the views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementActivity_ViewBinding(final StatementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.statement_recycle = Utils.findRequiredViewAsType(source, R.id.statement_recycle, "field 'statement_recycle'", RecyclerView.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.statement_refresh = Utils.findRequiredViewAsType(source, R.id.statement_refresh, "field 'statement_refresh'", SmartRefreshLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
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
    StatementActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statement_recycle = null;
    target.toolbar_text_center = null;
    target.statement_refresh = null;
    target.no_data_layout = null;

    // Removing the listener stops the back view from keeping the activity reachable after unbind.
    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
  }
}
