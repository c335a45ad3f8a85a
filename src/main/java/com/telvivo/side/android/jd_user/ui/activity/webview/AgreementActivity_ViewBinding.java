/*
 * Connects AgreementActivity's toolbar title field, its web container field and its back-button
 * handler to views under a root view, and clears them again in unbind. The one-argument form
 * searches the window's decor view, so the layout must be set first. A missing id fails at lookup.
 * The back button is kept in a field so its listener can be removed, and a second unbind throws
 * IllegalStateException.
 */
package com.telvivo.side.android.jd_user.ui.activity.webview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.jd_user.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view2131427884;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_text_center = Utils.findRequiredViewAsType(source, R.id.toolbar_text_center, "field 'toolbar_text_center'", TextView.class);
    // webView_agreement is bound as a LinearLayout because AgreementActivity uses it as the
    // AgentWeb parent container.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.webView_agreement, "field 'rootView'", LinearLayout.class);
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
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_text_center = null;
    target.rootView = null;

    view2131427884.setOnClickListener(null);
    view2131427884 = null;
  }
}
