/*
 * Binds ChangeSexAcitivity to its layout. The constructor fills the two check images and the title
 * text from the given root view. It then attaches debouncing click listeners that call
 * mate_select_layout, man_select_layout and toolbar_image_back on the activity. unbind clears
 * those fields and listeners, and throws if it is called a second time.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class ChangeSexAcitivity_ViewBinding implements Unbinder {
  private ChangeSexAcitivity target;

  private View view2131427663;

  private View view2131427652;

  private View view2131427884;

  public ChangeSexAcitivity_ViewBinding(ChangeSexAcitivity target) {
    // With only the activity given, the window's decor view serves as the root, so the content
    // view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSexAcitivity_ViewBinding(final ChangeSexAcitivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or the view is
    // not of the requested class.
    target.man_select_img = Utils.findRequiredViewAsType(source, R.id.man_select_img, "field 'man_select_img'", ImageView.class);
    target.mate_select_img = Utils.findRequiredViewAsType(source, R.id.mate_select_img, "field 'mate_select_img'", ImageView.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mate_select_layout, "method 'mate_select_layout'");
    // The two row layouts are not assigned to the activity; they are kept here only so that unbind
    // can detach their listeners.
    view2131427663 = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // runs, so a fast double tap on a row sends one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mate_select_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.man_select_layout, "method 'man_select_layout'");
    view2131427652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man_select_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSexAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than run again.
    this.target = null;

    target.man_select_img = null;
    target.mate_select_img = null;
    target.toolbar_text_center = null;

    // Each anonymous listener captures the activity, so removing them releases it from the views.
    view2131427663.setOnClickListener(null);
    view2131427663 = null;
    view2131427652.setOnClickListener(null);
    view2131427652 = null;
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
  }
}
