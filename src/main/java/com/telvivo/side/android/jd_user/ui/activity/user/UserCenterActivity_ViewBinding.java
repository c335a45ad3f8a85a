/*
 * Wires UserCenterActivity to its layout. The constructor looks up six display views into the
 * activity's fields and attaches debouncing click listeners to five containers, each calling its
 * matching handler. Each container is kept so that unbind can detach its listener. unbind clears
 * the fields and listeners and may run only once per binding.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_user.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  private UserCenterActivity target;

  /**
   * The five View fields hold the clicked containers only so that unbind can remove their
   * listeners.
   */
  private View view2131427884;

  private View view2131427937;

  private View view2131427716;

  private View view2131427942;

  private View view2131427944;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The one-argument form uses the window's decor view as the search root, so every id is looked
    // up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout that drops one of these ids stops the screen from
    // binding.
    target.user_center_head = Utils.findRequiredViewAsType(source, R.id.user_center_head, "field 'user_center_head'", RoundedImageView.class);
    target.user_center_nickname = Utils.findRequiredViewAsType(source, R.id.user_center_nickname, "field 'user_center_nickname'", TextView.class);
    target.user_center_phone = Utils.findRequiredViewAsType(source, R.id.user_center_phone, "field 'user_center_phone'", TextView.class);
    target.user_center_sex = Utils.findRequiredViewAsType(source, R.id.user_center_sex, "field 'user_center_sex'", TextView.class);
    target.user_center_wxstatus = Utils.findRequiredViewAsType(source, R.id.user_center_wxstatus, "field 'user_center_wxstatus'", TextView.class);
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    // The back, avatar, nickname, gender and WeChat rows each get a DebouncingOnClickListener,
    // which swallows extra clicks that arrive in quick succession before it calls the handler.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head_layout, "method 'user_head_layout'");
    view2131427937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The avatar, nickname, gender and WeChat handlers receive the clicked view, which they
        // pass to AntiShake; the back handler takes no argument.
        target.user_head_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_layout, "method 'nick_name_layout'");
    view2131427716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nick_name_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_layout, "method 'user_sex_layout'");
    view2131427942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_sex_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_wx_layout, "method 'user_wx_layout'");
    view2131427944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_wx_layout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // target is nulled before the rest is cleared, so a second unbind throws IllegalStateException
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_center_head = null;
    target.user_center_nickname = null;
    target.user_center_phone = null;
    target.user_center_sex = null;
    target.user_center_wxstatus = null;
    target.toolbar_text_center = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the activity reachable.
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
    view2131427937.setOnClickListener(null);
    view2131427937 = null;
    view2131427716.setOnClickListener(null);
    view2131427716 = null;
    view2131427942.setOnClickListener(null);
    view2131427942 = null;
    view2131427944.setOnClickListener(null);
    view2131427944 = null;
  }
}
