/*
 * Wires the views of PublishConsultantActivity's layout into the activity's fields, routes clicks
 * on the back image and the contact view to its methods, and undoes both in unbind. The
 * constructor must run after the layout is set, because each lookup throws if its view is absent.
 * unbind may run once; it clears the target, so a second call fails.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.yc_publish.R;

public class PublishConsultantActivity_ViewBinding implements Unbinder {
  private PublishConsultantActivity target;

  /**
   * Kept so unbind can detach the click listener; view1563 plays the same role for the contact
   * view.
   */
  private View view1631;

  private View view1563;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * the required-view lookups throw.
   */
  public PublishConsultantActivity_ViewBinding(PublishConsultantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishConsultantActivity_ViewBinding(final PublishConsultantActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id under source and casts it to the given class; the
    // quoted text names the field in the exception thrown when the view is missing.
    target.consultant_head = Utils.findRequiredViewAsType(source, R.id.consultant_head, "field 'consultant_head'", ImageView.class);
    target.consultant_detail_name = Utils.findRequiredViewAsType(source, R.id.consultant_detail_name, "field 'consultant_detail_name'", TextView.class);
    target.consultant_detail_company = Utils.findRequiredViewAsType(source, R.id.consultant_detail_company, "field 'consultant_detail_company'", TextView.class);
    target.consultant_detail_linedes = Utils.findRequiredViewAsType(source, R.id.consultant_detail_linedes, "field 'consultant_detail_linedes'", TextView.class);
    target.consultant_detail_location = Utils.findRequiredViewAsType(source, R.id.consultant_detail_location, "field 'consultant_detail_location'", TextView.class);
    target.consultant_detail_myintroduce = Utils.findRequiredViewAsType(source, R.id.consultant_detail_myintroduce, "field 'consultant_detail_myintroduce'", TextView.class);
    target.consultant_detail_sharefood = Utils.findRequiredViewAsType(source, R.id.consultant_detail_sharefood, "field 'consultant_detail_sharefood'", TextView.class);
    target.consultant_detail_year = Utils.findRequiredViewAsType(source, R.id.consultant_detail_year, "field 'consultant_detail_year'", TextView.class);
    target.consultant_detail_price = Utils.findRequiredViewAsType(source, R.id.consultant_detail_price, "field 'consultant_detail_price'", TextView.class);
    target.consultant_food_recycle = Utils.findRequiredViewAsType(source, R.id.consultant_food_recycle, "field 'consultant_food_recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view1631 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls toolbar_image_back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.adviser_release_contact, "method 'adviser_release_contact'");
    view1563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adviser_release_contact();
      }
    });
  }

  @Override
  public void unbind() {
    PublishConsultantActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consultant_head = null;
    target.consultant_detail_name = null;
    target.consultant_detail_company = null;
    target.consultant_detail_linedes = null;
    target.consultant_detail_location = null;
    target.consultant_detail_myintroduce = null;
    target.consultant_detail_sharefood = null;
    target.consultant_detail_year = null;
    target.consultant_detail_price = null;
    target.consultant_food_recycle = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    view1631.setOnClickListener(null);
    view1631 = null;
    view1563.setOnClickListener(null);
    view1563 = null;
  }
}
