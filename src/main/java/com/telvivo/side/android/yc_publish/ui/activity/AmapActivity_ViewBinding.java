/*
 * Connects AmapActivity to its layout. The constructor looks up the map, the two lists, the
 * refresh layout, the search field and the search container in a root view and stores them in the
 * activity's fields. It also wires the tv_left and tv_right views to the matching activity methods
 * through debounced click listeners. unbind reverses all of this and may run only once per
 * binding.
 */
package com.telvivo.side.android.yc_publish.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.widget.SearchEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AmapActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null here marks the binding as already
   * cleared.
   */
  private AmapActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View tvLeftView;
  private View tvRightView;

  @UiThread
  public AmapActivity_ViewBinding(AmapActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmapActivity_ViewBinding(final AmapActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type; the quoted name
    // appears in the error if it does not.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.map_recycleview = Utils.findRequiredViewAsType(source, R.id.map_recycleview, "field 'map_recycleview'", RecyclerView.class);
    target.map_refresh = Utils.findRequiredViewAsType(source, R.id.map_refresh, "field 'map_refresh'", SmartRefreshLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.search_recycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'search_recycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'tv_left'");
    tvLeftView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a burst of
    // taps does not call tv_left several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_left();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'tv_right'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AmapActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.map_recycleview = null;
    target.map_refresh = null;
    target.et_search = null;
    target.search_layout = null;
    target.search_recycle = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the released activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
