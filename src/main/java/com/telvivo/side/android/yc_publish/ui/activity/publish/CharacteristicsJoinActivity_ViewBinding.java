/*
 * Binds the views of a CharacteristicsJoinActivity layout to the activity's fields and sends
 * clicks on three views to activity methods, then undoes all of this in unbind. The constructor
 * looks up each view in a source view, and Utils fails when a required view is absent. It keeps
 * the three clickable views in fields so that unbind can remove their listeners later. unbind is
 * meant to run once after construction, and a second call throws.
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

public class CharacteristicsJoinActivity_ViewBinding implements Unbinder {
  private CharacteristicsJoinActivity target;

  private View view7f0b0093;

  private View view7f0b0261;

  private View view7f0b0210;

  public CharacteristicsJoinActivity_ViewBinding(CharacteristicsJoinActivity target) {
    // With no explicit source, lookups search the activity window's decor view, so the activity's
    // content must already be in place when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CharacteristicsJoinActivity_ViewBinding(final CharacteristicsJoinActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.characteristics_join_location = Utils.findRequiredViewAsType(source, R.id.characteristics_join_location, "field 'characteristics_join_location'", TextView.class);
    target.characteristics_join_view = Utils.findRequiredViewAsType(source, R.id.characteristics_join_view, "field 'characteristics_join_view'", ImageShowPickerView.class);
    target.characteristics_join_title = Utils.findRequiredViewAsType(source, R.id.characteristics_join_title, "field 'characteristics_join_title'", TextView.class);
    target.characteristics_join_name = Utils.findRequiredViewAsType(source, R.id.characteristics_join_name, "field 'characteristics_join_name'", TextView.class);
    target.characteristics_join_phone = Utils.findRequiredViewAsType(source, R.id.characteristics_join_phone, "field 'characteristics_join_phone'", TextView.class);
    target.characteristics_join_des = Utils.findRequiredViewAsType(source, R.id.characteristics_join_des, "field 'characteristics_join_des'", TextView.class);
    // The submit button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener. The description string names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.characteristics_join_submit, "field 'characteristics_join_submit' and method 'cook_job_submit'");
    target.characteristics_join_submit = Utils.castView(view, R.id.characteristics_join_submit, "field 'characteristics_join_submit'", Button.class);
    view7f0b0093 = view;
    // DebouncingOnClickListener suppresses closely repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cook_job_submit();
      }
    });
    // The back image and the location selector bind only a click method and set no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view7f0b0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_characteristicsjoin_location, "method 'select_cook_location'");
    view7f0b0210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select_cook_location();
      }
    });
  }

  @Override
  public void unbind() {
    CharacteristicsJoinActivity target = this.target;
    // Because target is cleared first, a repeated unbind fails at this check instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.characteristics_join_location = null;
    target.characteristics_join_view = null;
    target.characteristics_join_title = null;
    target.characteristics_join_name = null;
    target.characteristics_join_phone = null;
    target.characteristics_join_des = null;
    target.characteristics_join_submit = null;

    // Each anonymous listener captures target, so the listeners are detached to keep the views
    // from holding the activity reachable.
    view7f0b0093.setOnClickListener(null);
    view7f0b0093 = null;
    view7f0b0261.setOnClickListener(null);
    view7f0b0261 = null;
    view7f0b0210.setOnClickListener(null);
    view7f0b0210 = null;
  }
}
