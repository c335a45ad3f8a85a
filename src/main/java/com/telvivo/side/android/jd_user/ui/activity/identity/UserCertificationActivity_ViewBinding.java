/*
 * Looks up the views of UserCertificationActivity in a source view, stores them in the activity's
 * fields and routes clicks on five views to its handler methods. unbind later clears those fields
 * and detaches the listeners. The one-argument constructor searches the activity's window decor
 * view, so it must run after the activity's content is set. Each clicked view is also held in a
 * view7f… field of its own, only so unbind can remove its listener. A binding may be unbound once;
 * a second call throws.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;
import com.telvivo.side.android.jd_user.R;

public class UserCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is also how a repeat unbind
   * is detected.
   */
  private UserCertificationActivity target;

  /**
   * Clicked views are kept so unbind can call setOnClickListener(null) on them. For the three
   * method-only bindings, these fields are the only reference this class keeps to the view.
   */
  private View view7f0b016e;

  private View view7f0b00e0;

  private View view7f0b015d;

  private View view7f0b015b;

  private View view7f0b022c;

  public UserCertificationActivity_ViewBinding(UserCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCertificationActivity_ViewBinding(final UserCertificationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or has the wrong type, and
    // the quoted text names the field or method in the message. A layout without these views
    // therefore fails at bind time instead of leaving a null field.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.unauthorized_layout = Utils.findRequiredViewAsType(source, R.id.unauthorized_layout, "field 'unauthorized_layout'", LinearLayout.class);
    // The view is looked up as a plain View first because it both fills a field and receives a
    // click listener; it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.mine_identity_layout, "field 'mine_identity_layout' and method 'mine_identity_layout'");
    target.mine_identity_layout = Utils.castView(view, R.id.mine_identity_layout, "field 'mine_identity_layout'", LinearLayout.class);
    view7f0b016e = view;
    // Butterknife's debouncing listener drops a further click that arrives before it re-enables
    // itself, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine_identity_layout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_identity_layout, "field 'merchant_identity_layout' and method 'merchant_identity_layout'");
    target.merchant_identity_layout = Utils.castView(view, R.id.merchant_identity_layout, "field 'merchant_identity_layout'", LinearLayout.class);
    view7f0b015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchant_identity_layout(p0);
      }
    });
    target.mine_status_tv = Utils.findRequiredViewAsType(source, R.id.mine_status_tv, "field 'mine_status_tv'", TextView.class);
    target.mine_head_img = Utils.findRequiredViewAsType(source, R.id.mine_head_img, "field 'mine_head_img'", RoundedImageView.class);
    target.mine_name_tv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mine_name_tv'", TextView.class);
    target.mine_num_tv = Utils.findRequiredViewAsType(source, R.id.mine_num_tv, "field 'mine_num_tv'", TextView.class);
    target.merchant_status_tv = Utils.findRequiredViewAsType(source, R.id.merchant_status_tv, "field 'merchant_status_tv'", TextView.class);
    target.merchant_head_img = Utils.findRequiredViewAsType(source, R.id.merchant_head_img, "field 'merchant_head_img'", RoundedImageView.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.merchant_idcard_layout = Utils.findRequiredViewAsType(source, R.id.merchant_idcard_layout, "field 'merchant_idcard_layout'", LinearLayout.class);
    // Bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.go_certification_tv, "method 'go_certification_tv'");
    view7f0b00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_certification_tv(p0);
      }
    });
    // The view with id merchant_idcard_btn calls the handler named merchant_idcard_tv.
    view = Utils.findRequiredView(source, R.id.merchant_idcard_btn, "method 'merchant_idcard_tv'");
    view7f0b015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchant_idcard_tv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view7f0b022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one takes no view argument.
        target.toolbar_image_back();
      }
    });
  }

  @Override
  public void unbind() {
    UserCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later unbind hits the check above and throws
    // rather than touching fields already set to null.
    this.target = null;

    target.toolbar_text_center = null;
    target.unauthorized_layout = null;
    target.mine_identity_layout = null;
    target.merchant_identity_layout = null;
    target.mine_status_tv = null;
    target.mine_head_img = null;
    target.mine_name_tv = null;
    target.mine_num_tv = null;
    target.merchant_status_tv = null;
    target.merchant_head_img = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.merchant_idcard_layout = null;

    // Removing each listener drops the view's hold on the anonymous listener, which reaches the
    // activity through target.
    view7f0b016e.setOnClickListener(null);
    view7f0b016e = null;
    view7f0b015d.setOnClickListener(null);
    view7f0b015d = null;
    view7f0b00e0.setOnClickListener(null);
    view7f0b00e0 = null;
    view7f0b015b.setOnClickListener(null);
    view7f0b015b = null;
    view7f0b022c.setOnClickListener(null);
    view7f0b022c = null;
  }
}
