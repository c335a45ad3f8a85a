/*
 * Finds each view the detail screen needs inside a root view, stores it in the matching field of
 * PublishDetailActivity, and attaches click listeners that pass taps on the collect, share, submit
 * and back views to the activity's methods of the same names. The one-argument constructor uses
 * the activity window's decor view as the root, so it can only find views once the activity's
 * content has been set. unbind undoes this work. It nulls every field that was set and detaches
 * the four listeners, and a second call throws because target has already been cleared.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.yc_publish.R;
import com.stx.xhb.androidx.XBanner;

public class PublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It stays set until unbind, which nulls it and then uses null
   * to detect a repeated unbind.
   */
  private PublishDetailActivity target;

  /**
   * Keeps the collect_btn view so unbind can detach its click listener.
   */
  private View view2131427485;

  /**
   * Keeps the share_btn view so unbind can detach its listener. No field of the activity holds
   * this view.
   */
  private View view2131427871;

  /**
   * Keeps the detail_submit_button view so unbind can detach its listener.
   */
  private View view2131427564;

  /**
   * Keeps the toolbar_image_back view so unbind can detach its listener.
   */
  private View view2131427937;

  public PublishDetailActivity_ViewBinding(PublishDetailActivity target) {
    // Uses the whole window's decor view as the search root, so ids anywhere in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up here must exist under source with the expected view type. If one is missing
   * or has the wrong type, the lookup throws, and the quoted description names the field or method
   * in the error message.
   */
  public PublishDetailActivity_ViewBinding(final PublishDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.detail_title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detail_title'", TextView.class);
    target.detail_head = Utils.findRequiredViewAsType(source, R.id.detail_head, "field 'detail_head'", ImageView.class);
    target.detail_name = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detail_name'", TextView.class);
    target.detail_location = Utils.findRequiredViewAsType(source, R.id.detail_location, "field 'detail_location'", TextView.class);
    target.detail_time = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detail_time'", TextView.class);
    // collect_btn is both a field and a click target. It is found once as a plain View, cast for
    // the field, and the uncast reference is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'collect_btn' and method 'collect_btn'");
    target.collect_btn = Utils.castView(view, R.id.collect_btn, "field 'collect_btn'", ImageView.class);
    view2131427485 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not call collect_btn
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect_btn();
      }
    });
    target.detail_des_tv = Utils.findRequiredViewAsType(source, R.id.detail_des_tv, "field 'detail_des_tv'", TextView.class);
    target.detail_des_content = Utils.findRequiredViewAsType(source, R.id.detail_des_content, "field 'detail_des_content'", TextView.class);
    // These per-category container layouts and their text rows are all bound without conditions,
    // so the layout must contain every one of them. Otherwise the constructor throws at the first
    // missing id.
    target.hotel_recruit_detail_layout = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_detail_layout, "field 'hotel_recruit_detail_layout'", LinearLayout.class);
    target.hotel_recruit_detail_name = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_detail_name, "field 'hotel_recruit_detail_name'", TextView.class);
    target.hotel_recruit_detail_location = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_detail_location, "field 'hotel_recruit_detail_location'", TextView.class);
    target.cook_applyjob_detail_layout = Utils.findRequiredViewAsType(source, R.id.cook_applyjob_detail_layout, "field 'cook_applyjob_detail_layout'", LinearLayout.class);
    target.cook_applyjob_detail_year = Utils.findRequiredViewAsType(source, R.id.cook_applyjob_detail_year, "field 'cook_applyjob_detail_year'", TextView.class);
    target.cook_generation_detail_layout = Utils.findRequiredViewAsType(source, R.id.cook_generation_detail_layout, "field 'cook_generation_detail_layout'", LinearLayout.class);
    target.cook_generation_detail_time = Utils.findRequiredViewAsType(source, R.id.cook_generation_detail_time, "field 'cook_generation_detail_time'", TextView.class);
    target.contracts_kitchen_detail_layout = Utils.findRequiredViewAsType(source, R.id.contracts_kitchen_detail_layout, "field 'contracts_kitchen_detail_layout'", LinearLayout.class);
    target.contracts_kitchen_detail_time = Utils.findRequiredViewAsType(source, R.id.contracts_kitchen_detail_time, "field 'contracts_kitchen_detail_time'", TextView.class);
    target.contracts_kitchen_detail_location = Utils.findRequiredViewAsType(source, R.id.contracts_kitchen_detail_location, "field 'contracts_kitchen_detail_location'", TextView.class);
    target.food_transfer_detail_layout = Utils.findRequiredViewAsType(source, R.id.food_transfer_detail_layout, "field 'food_transfer_detail_layout'", LinearLayout.class);
    target.food_transfer_detail_type = Utils.findRequiredViewAsType(source, R.id.food_transfer_detail_type, "field 'food_transfer_detail_type'", TextView.class);
    target.food_transfer_detail_price = Utils.findRequiredViewAsType(source, R.id.food_transfer_detail_price, "field 'food_transfer_detail_price'", TextView.class);
    target.cook_enlightening_detail_layout = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_detail_layout, "field 'cook_enlightening_detail_layout'", LinearLayout.class);
    target.cook_enlightening_detail_year = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_detail_year, "field 'cook_enlightening_detail_year'", TextView.class);
    target.cook_enlightening_detail_food = Utils.findRequiredViewAsType(source, R.id.cook_enlightening_detail_food, "field 'cook_enlightening_detail_food'", TextView.class);
    target.hotel_sublet_detail_layout = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_detail_layout, "field 'hotel_sublet_detail_layout'", LinearLayout.class);
    target.hotel_sublet_detail_name = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_detail_name, "field 'hotel_sublet_detail_name'", TextView.class);
    target.hotel_sublet_detail_location = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_detail_location, "field 'hotel_sublet_detail_location'", TextView.class);
    target.hotel_sublet_detail_price = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_detail_price, "field 'hotel_sublet_detail_price'", TextView.class);
    target.characteristics_join_detail_layout = Utils.findRequiredViewAsType(source, R.id.characteristics_join_detail_layout, "field 'characteristics_join_detail_layout'", LinearLayout.class);
    target.characteristics_join_detail_project = Utils.findRequiredViewAsType(source, R.id.characteristics_join_detail_project, "field 'characteristics_join_detail_project'", TextView.class);
    target.hotel_equipment_detail_layout = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_detail_layout, "field 'hotel_equipment_detail_layout'", LinearLayout.class);
    target.hotel_equipment_detail_name = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_detail_name, "field 'hotel_equipment_detail_name'", TextView.class);
    target.hotel_equipment_detail_price = Utils.findRequiredViewAsType(source, R.id.hotel_equipment_detail_price, "field 'hotel_equipment_detail_price'", TextView.class);
    // The banner view must be of type XBanner. findRequiredViewAsType checks the type and fails
    // with the quoted field name if it does not match.
    target.detail_banner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detail_banner'", XBanner.class);
    // share_btn is bound only for its click. The view goes into a local field of this binding and
    // not into a field of the activity.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'share_btn'");
    view2131427871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_btn();
      }
    });
    // The submit view is also bound only for its click. Taps forward to the activity's
    // detail_submit_button method.
    view = Utils.findRequiredView(source, R.id.detail_submit_button, "method 'detail_submit_button'");
    view2131427564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail_submit_button();
      }
    });
    // Taps on the toolbar back view forward to the activity's toolbar_image_back method.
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
    PublishDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind call is rejected even if a step
    // below fails.
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout it no longer uses.
    target.toolbar_text_center = null;
    target.detail_title = null;
    target.detail_head = null;
    target.detail_name = null;
    target.detail_location = null;
    target.detail_time = null;
    target.collect_btn = null;
    target.detail_des_tv = null;
    target.detail_des_content = null;
    target.hotel_recruit_detail_layout = null;
    target.hotel_recruit_detail_name = null;
    target.hotel_recruit_detail_location = null;
    target.cook_applyjob_detail_layout = null;
    target.cook_applyjob_detail_year = null;
    target.cook_generation_detail_layout = null;
    target.cook_generation_detail_time = null;
    target.contracts_kitchen_detail_layout = null;
    target.contracts_kitchen_detail_time = null;
    target.contracts_kitchen_detail_location = null;
    target.food_transfer_detail_layout = null;
    target.food_transfer_detail_type = null;
    target.food_transfer_detail_price = null;
    target.cook_enlightening_detail_layout = null;
    target.cook_enlightening_detail_year = null;
    target.cook_enlightening_detail_food = null;
    target.hotel_sublet_detail_layout = null;
    target.hotel_sublet_detail_name = null;
    target.hotel_sublet_detail_location = null;
    target.hotel_sublet_detail_price = null;
    target.characteristics_join_detail_layout = null;
    target.characteristics_join_detail_project = null;
    target.hotel_equipment_detail_layout = null;
    target.hotel_equipment_detail_name = null;
    target.hotel_equipment_detail_price = null;
    target.detail_banner = null;

    // Each listener holds the activity through target, so it is removed from its view before the
    // stored reference is dropped. Otherwise the view would keep the activity reachable.
    view2131427485.setOnClickListener(null);
    view2131427485 = null;
    view2131427871.setOnClickListener(null);
    view2131427871 = null;
    view2131427564.setOnClickListener(null);
    view2131427564 = null;
    view2131427937.setOnClickListener(null);
    view2131427937 = null;
  }
}
