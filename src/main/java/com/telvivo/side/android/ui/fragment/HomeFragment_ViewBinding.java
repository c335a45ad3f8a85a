/*
 * Connects a HomeFragment to the views of an inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's fields and attaches click listeners that forward to the
 * fragment's handler methods. Each view that gets a listener is also kept in this object's own
 * fields, so unbind can later detach the listener and drop every reference. The constructor must
 * run once the layout exists, and unbind may run only once per binding. The fragment's view fields
 * are usable only between the two calls.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mtjsoft.www.gridpager.GridPager;

import com.telvivo.side.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the other four View fields below serve the
   * same purpose.
   */
  private View rightTopImgView;

  private View cardviewSearchView;

  private View homeSelectcityLayoutView;

  private View selectCityLayoutView;

  private View homeSelectImgView;

  /**
   * Each required lookup throws if the layout has no view with that id or the view is of another
   * type. The quoted text names the field or method in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, then copied to that view's own field.
    View view;
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", XBanner.class);
    target.home_gridpager = Utils.findRequiredViewAsType(source, R.id.home_gridpager, "field 'home_gridpager'", GridPager.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlToolBar, "field 'rlToolBar'", RelativeLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    // This view is both stored in a fragment field and wired to a handler, so it is found once and
    // then cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.right_top_img, "field 'right_top_img' and method 'right_img_click'");
    target.right_top_img = Utils.castView(view, R.id.right_top_img, "field 'right_top_img'", ImageView.class);
    rightTopImgView = view;
    // The debouncing listener drops any click that arrives before its posted re-enable step has
    // run, so a rapid double tap reaches right_img_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.right_img_click();
      }
    });
    target.rlToolBar_img = Utils.findRequiredViewAsType(source, R.id.rlToolBar_img, "field 'rlToolBar_img'", ImageView.class);
    target.head_layout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    target.nest_scroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nest_scroll'", NestedScrollView.class);
    target.coordinator_layout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'", CoordinatorLayout.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", CollapsingToolbarLayout.class);
    target.home_location_tv = Utils.findRequiredViewAsType(source, R.id.home_location_tv, "field 'home_location_tv'", TextView.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.homeRefresh, "field 'homeRefresh'", SmartRefreshLayout.class);
    target.area_select_tv = Utils.findRequiredViewAsType(source, R.id.area_select_tv, "field 'area_select_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardview_search, "field 'cardview_search' and method 'cardview_search'");
    target.cardview_search = Utils.castView(view, R.id.cardview_search, "field 'cardview_search'", CardView.class);
    cardviewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike right_img_click, this handler receives the clicked view.
        target.cardview_search(clicked);
      }
    });
    // No fragment field holds this view; it is looked up only to attach a listener.
    view = Utils.findRequiredView(source, R.id.home_selectcity_layout, "method 'home_selectcity_layout'");
    homeSelectcityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.home_selectcity_layout(clicked);
      }
    });
    // A click on select_city_layout calls the fragment method home_location_tv, which is separate
    // from the TextView field of the same name bound above.
    view = Utils.findRequiredView(source, R.id.select_city_layout, "method 'home_location_tv'");
    selectCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.home_location_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_select_img, "method 'home_select_img'");
    homeSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.home_select_img(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated call finds target null and throws. The local copy lets the fields below still be
    // cleared on the first call.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_banner = null;
    target.home_gridpager = null;
    target.rlToolBar = null;
    target.app_bar = null;
    target.right_top_img = null;
    target.rlToolBar_img = null;
    target.head_layout = null;
    target.nest_scroll = null;
    target.coordinator_layout = null;
    target.toolbar_layout = null;
    target.home_location_tv = null;
    target.vp_content = null;
    target.tab_layout = null;
    target.homeRefresh = null;
    target.area_select_tv = null;
    target.cardview_search = null;

    // Listeners are removed from the views themselves so the views stop referencing the fragment
    // through the anonymous listeners. The stored references are then dropped.
    rightTopImgView.setOnClickListener(null);
    rightTopImgView = null;
    cardviewSearchView.setOnClickListener(null);
    cardviewSearchView = null;
    homeSelectcityLayoutView.setOnClickListener(null);
    homeSelectcityLayoutView = null;
    selectCityLayoutView.setOnClickListener(null);
    selectCityLayoutView = null;
    homeSelectImgView.setOnClickListener(null);
    homeSelectImgView = null;
  }
}
