/*
 * Connects PersonIdentityActivity's annotated view fields and click handlers to the views of its
 * layout. The constructor looks up each view, assigns it to the activity's field and installs
 * debouncing click listeners that call the matching handler method. unbind undoes all of this and
 * may be called only once. The one-argument constructor searches the activity's window decor view,
 * so the content view must already be set when it runs.
 */
package com.telvivo.side.android.jd_user.ui.activity.identity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

/**
 * Keeps the activity and the four clicked views so that unbind can detach their listeners later.
 */
public class PersonIdentityActivity_ViewBinding implements Unbinder {
  private PersonIdentityActivity target;

  private View personSubmitButtonView;

  private View toolbarImageBackView;

  private View idcardPositiveLayoutView;

  private View idcardBackLayoutView;

  public PersonIdentityActivity_ViewBinding(PersonIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id fails at once, with the quoted field or method
   * description in the error message, instead of leaving a null field.
   */
  public PersonIdentityActivity_ViewBinding(final PersonIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    target.identity_num_edit = Utils.findRequiredViewAsType(source, R.id.identity_num_edit, "field 'identity_num_edit'", EditText.class);
    target.idcard_positive = Utils.findRequiredViewAsType(source, R.id.idcard_positive, "field 'idcard_positive'", ImageView.class);
    target.idcard_back = Utils.findRequiredViewAsType(source, R.id.idcard_back, "field 'idcard_back'", ImageView.class);
    // The submit button is both a field and a click target, so it is looked up once, cast to
    // Button, assigned and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.person_submit_button, "field 'person_submit_button' and method 'person_submit_button'");
    target.person_submit_button = Utils.castView(view, R.id.person_submit_button, "field 'person_submit_button'", Button.class);
    personSubmitButtonView = view;
    // The debouncing listener filters out rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person_submit_button();
      }
    });
    target.post_idcard_img = Utils.findRequiredViewAsType(source, R.id.post_idcard_img, "field 'post_idcard_img'", ImageView.class);
    target.post_idcard_tv = Utils.findRequiredViewAsType(source, R.id.post_idcard_tv, "field 'post_idcard_tv'", TextView.class);
    target.back_idcard_img = Utils.findRequiredViewAsType(source, R.id.back_idcard_img, "field 'back_idcard_img'", ImageView.class);
    target.back_idcard_tv = Utils.findRequiredViewAsType(source, R.id.back_idcard_tv, "field 'back_idcard_tv'", TextView.class);
    target.identity_realname_edit = Utils.findRequiredViewAsType(source, R.id.identity_realname_edit, "field 'identity_realname_edit'", TextView.class);
    // The back button and the two card layouts have only click handlers, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_image_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_positive_layout, "method 'idcard_positive_layout'");
    idcardPositiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idcard_positive_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_back_layout, "method 'idcard_back_layout'");
    idcardBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.idcard_back_layout();
      }
    });
  }

  /**
   * Nulls target first, so a second call throws. It then clears the activity's view fields and
   * removes each listener, so the views and the activity no longer reference each other.
   */
  @Override
  public void unbind() {
    PersonIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.identity_num_edit = null;
    target.idcard_positive = null;
    target.idcard_back = null;
    target.person_submit_button = null;
    target.post_idcard_img = null;
    target.post_idcard_tv = null;
    target.back_idcard_img = null;
    target.back_idcard_tv = null;
    target.identity_realname_edit = null;

    personSubmitButtonView.setOnClickListener(null);
    personSubmitButtonView = null;
    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
    idcardPositiveLayoutView.setOnClickListener(null);
    idcardPositiveLayoutView = null;
    idcardBackLayoutView.setOnClickListener(null);
    idcardBackLayoutView = null;
  }
}
