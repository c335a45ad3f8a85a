/*
 * Wires a HotelSubletActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call the
 * activity's handler methods, while unbind reverses all of it. The one-argument constructor
 * searches from the activity window's decor view. Views that carry a click handler are also kept
 * in this object's own fields so unbind can detach their listeners. unbind works once after the
 * constructor, and a second call throws.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.R;

public class HotelSubletActivity_ViewBinding implements Unbinder {
  private HotelSubletActivity target;

  /**
   * Each of these view fields holds a view that was given a click listener, and is kept only so
   * unbind can remove that listener and drop the reference.
   */
  private View view2131427817;

  private View view2131427821;

  private View view2131427815;

  private View view2131427866;

  public HotelSubletActivity_ViewBinding(HotelSubletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelSubletActivity_ViewBinding(final HotelSubletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type, so a layout without any of these views stops binding here.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.hotel_sublet_location = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_location, "field 'hotel_sublet_location'", TextView.class);
    target.hotel_sublet_view = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_view, "field 'hotel_sublet_view'", ImageShowPickerView.class);
    target.hotel_sublet_title = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_title, "field 'hotel_sublet_title'", TextView.class);
    target.hotel_sublet_price = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_price, "field 'hotel_sublet_price'", TextView.class);
    target.hotel_sublet_name = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_name, "field 'hotel_sublet_name'", TextView.class);
    // A view that both fills a field and triggers a method is looked up once, cast for the field,
    // remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.hotel_sublet_hotellocation, "field 'hotel_sublet_hotellocation' and method 'hotel_sublet_hotellocation'");
    target.hotel_sublet_hotellocation = Utils.castView(view, R.id.hotel_sublet_hotellocation, "field 'hotel_sublet_hotellocation'", TextView.class);
    view2131427817 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotel_sublet_hotellocation();
      }
    });
    target.hotel_sublet_phone = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_phone, "field 'hotel_sublet_phone'", TextView.class);
    target.hotel_sublet_des = Utils.findRequiredViewAsType(source, R.id.hotel_sublet_des, "field 'hotel_sublet_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_sublet_submit, "field 'hotel_sublet_submit' and method 'hotel_sublet_submit'");
    target.hotel_sublet_submit = Utils.castView(view, R.id.hotel_sublet_submit, "field 'hotel_sublet_submit'", Button.class);
    view2131427821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotel_sublet_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    // The layout id and the handler name differ here: a click on this view calls
    // select_cook_location on the activity.
    view = Utils.findRequiredView(source, R.id.select_hotelsublet_location, "method 'select_cook_location'");
    view2131427866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_cook_location();
      }
    });
  }

  @Override
  public void unbind() {
    HotelSubletActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.hotel_sublet_location = null;
    target.hotel_sublet_view = null;
    target.hotel_sublet_title = null;
    target.hotel_sublet_price = null;
    target.hotel_sublet_name = null;
    target.hotel_sublet_hotellocation = null;
    target.hotel_sublet_phone = null;
    target.hotel_sublet_des = null;
    target.hotel_sublet_submit = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that point back at the activity.
    view2131427817.setOnClickListener(null);
    view2131427817 = null;
    view2131427821.setOnClickListener(null);
    view2131427821 = null;
    view2131427815.setOnClickListener(null);
    view2131427815 = null;
    view2131427866.setOnClickListener(null);
    view2131427866 = null;
  }
}
