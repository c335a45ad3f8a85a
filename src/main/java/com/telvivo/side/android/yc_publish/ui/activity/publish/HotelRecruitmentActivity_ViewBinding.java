/*
 * Binds views from a layout to fields of HotelRecruitmentActivity and routes clicks on four views
 * to its handler methods, following ButterKnife's Unbinder contract. The constructor looks up each
 * view under a source root, casts it and stores it in the activity. It keeps the four clickable
 * views in private fields so that unbind can detach their listeners later. Binding happens once in
 * the constructor, and unbind must run at most once after it.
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

public class HotelRecruitmentActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null to mark the bindings as cleared.
   */
  private HotelRecruitmentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0b0218;

  private View view7f0b0261;

  private View view7f0b0133;

  private View view7f0b0139;

  public HotelRecruitmentActivity_ViewBinding(HotelRecruitmentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HotelRecruitmentActivity_ViewBinding(final HotelRecruitmentActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife fails here if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.hotel_recruitment_location = Utils.findRequiredViewAsType(source, R.id.hotel_recruitment_location, "field 'hotel_recruitment_location'", TextView.class);
    target.hotel_recruit_view = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_view, "field 'hotel_recruit_view'", ImageShowPickerView.class);
    target.hotel_recruit_title = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_title, "field 'hotel_recruit_title'", TextView.class);
    target.hotel_recruit_name = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_name, "field 'hotel_recruit_name'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.hotel_recruit_location, "field 'hotel_recruit_location' and method 'hotel_recruit_location'");
    target.hotel_recruit_location = Utils.castView(view, R.id.hotel_recruit_location, "field 'hotel_recruit_location'", TextView.class);
    view7f0b0133 = view;
    // The debouncing listener filters rapid repeated clicks before the activity's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hotel_recruit_location();
      }
    });
    target.hotel_recruit_phone = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_phone, "field 'hotel_recruit_phone'", TextView.class);
    target.hotel_recruit_des = Utils.findRequiredViewAsType(source, R.id.hotel_recruit_des, "field 'hotel_recruit_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_recruitment_submit, "field 'hotel_recruitment_submit' and method 'hotel_recruitment_submit'");
    target.hotel_recruitment_submit = Utils.castView(view, R.id.hotel_recruitment_submit, "field 'hotel_recruitment_submit'", Button.class);
    view7f0b0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hotel_recruitment_submit();
      }
    });
    // The back button and the location selector are bound only for clicks, with no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view7f0b0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_hotelrecruitment_location, "method 'select_cook_location'");
    view7f0b0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select_cook_location();
      }
    });
  }

  @Override
  public void unbind() {
    HotelRecruitmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.hotel_recruitment_location = null;
    target.hotel_recruit_view = null;
    target.hotel_recruit_title = null;
    target.hotel_recruit_name = null;
    target.hotel_recruit_location = null;
    target.hotel_recruit_phone = null;
    target.hotel_recruit_des = null;
    target.hotel_recruitment_submit = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // activity.
    view7f0b0133.setOnClickListener(null);
    view7f0b0133 = null;
    view7f0b0139.setOnClickListener(null);
    view7f0b0139 = null;
    view7f0b0261.setOnClickListener(null);
    view7f0b0261 = null;
    view7f0b0218.setOnClickListener(null);
    view7f0b0218 = null;
  }
}
