/*
 * Binds MerchantIdentityActivity's annotated view fields and click handlers to its layout, and
 * releases them in unbind. The one-argument constructor uses the window's decor view as the root
 * for the lookups. The two-argument constructor finds each view by id, requiring it to exist with
 * the declared type, and attaches a debouncing listener that forwards each click to the matching
 * activity method. It keeps each clicked view so unbind can detach its listener; unbind nulls
 * those references and the activity's view fields, and a second unbind throws.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class MerchantIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private MerchantIdentityActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the other four view fields do the
   * same for the three picker rows and the submit button.
   */
  private View view2131427884;

  private View view2131427671;

  private View view2131427667;

  private View view2131427666;

  private View view2131427683;

  public MerchantIdentityActivity_ViewBinding(MerchantIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantIdentityActivity_ViewBinding(final MerchantIdentityActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.business_img = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'business_img'", ImageView.class);
    target.business_btn_img = Utils.findRequiredViewAsType(source, R.id.business_btn_img, "field 'business_btn_img'", ImageView.class);
    target.business_tv = Utils.findRequiredViewAsType(source, R.id.business_tv, "field 'business_tv'", TextView.class);
    target.idcard_positive = Utils.findRequiredViewAsType(source, R.id.idcard_positive, "field 'idcard_positive'", ImageView.class);
    target.post_idcard_img = Utils.findRequiredViewAsType(source, R.id.post_idcard_img, "field 'post_idcard_img'", ImageView.class);
    target.post_idcard_tv = Utils.findRequiredViewAsType(source, R.id.post_idcard_tv, "field 'post_idcard_tv'", TextView.class);
    target.idcard_back = Utils.findRequiredViewAsType(source, R.id.idcard_back, "field 'idcard_back'", ImageView.class);
    target.back_idcard_img = Utils.findRequiredViewAsType(source, R.id.back_idcard_img, "field 'back_idcard_img'", ImageView.class);
    target.back_idcard_tv = Utils.findRequiredViewAsType(source, R.id.back_idcard_tv, "field 'back_idcard_tv'", TextView.class);
    target.merchant_realname_edit = Utils.findRequiredViewAsType(source, R.id.merchant_realname_edit, "field 'merchant_realname_edit'", EditText.class);
    target.merchant_num_edit = Utils.findRequiredViewAsType(source, R.id.merchant_num_edit, "field 'merchant_num_edit'", EditText.class);
    // An untyped lookup is enough here, because only setOnClickListener is called on the view.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    view2131427884 = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap on a row or on submit runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_business_layout, "method 'merchant_business_layout'");
    view2131427671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchant_business_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcard_positive_layout, "method 'mcard_positive_layout'");
    view2131427667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mcard_positive_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mcard_back_layout, "method 'mcard_back_layout'");
    view2131427666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mcard_back_layout();
      }
    });
    // Forwards to the submit handler, which validates the form and starts the upload.
    view = Utils.findRequiredView(source, R.id.merchant_submit_button, "method 'merchant_submit_button'");
    view2131427683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.merchant_submit_button();
      }
    });
  }

  /**
   * Reverses the constructor's work so that neither the views nor this object keep the activity
   * reachable.
   */
  @Override
  public void unbind() {
    MerchantIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so a second unbind fails at the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.toolbar_text_center = null;
    target.business_img = null;
    target.business_btn_img = null;
    target.business_tv = null;
    target.idcard_positive = null;
    target.post_idcard_img = null;
    target.post_idcard_tv = null;
    target.idcard_back = null;
    target.back_idcard_img = null;
    target.back_idcard_tv = null;
    target.merchant_realname_edit = null;
    target.merchant_num_edit = null;

    // Removes each listener before dropping the view, since every anonymous listener holds the
    // activity through target.
    view2131427884.setOnClickListener(null);
    view2131427884 = null;
    view2131427671.setOnClickListener(null);
    view2131427671 = null;
    view2131427667.setOnClickListener(null);
    view2131427667 = null;
    view2131427666.setOnClickListener(null);
    view2131427666 = null;
    view2131427683.setOnClickListener(null);
    view2131427683 = null;
  }
}
