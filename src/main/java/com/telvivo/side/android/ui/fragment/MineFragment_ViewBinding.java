/*
 * Connects MineFragment to its inflated layout. The constructor finds each bound view in source,
 * stores six of them in the fragment's fields and attaches click listeners to sixteen views.
 * Fifteen of those listeners forward to OnClick, and the banner image forwards to my_banner_img.
 * Every clicked view is also kept in a field here so that unbind can detach its listener. unbind
 * may run only once after construction: it nulls the fragment's fields, removes every listener and
 * drops the target, and a second call throws.
 */
package com.telvivo.side.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.ui.widgets.roundview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null value as the sign that the bindings were already
   * cleared.
   */
  private MineFragment target;

  /**
   * This and the View fields below exist only so unbind can remove each listener. Views that are
   * also fragment fields are still kept here separately.
   */
  private View goCertificationTvView;

  private View myHeadView;

  private View myBannerImgView;

  private View myMerchantsEditLayoutView;

  private View mySettingLayoutView;

  private View myCenterTvView;

  private View myCertificationView;

  private View userHelpLayoutView;

  private View myStatementLayoutView;

  private View myAboutusLayoutView;

  private View myMerchantsLayoutView;

  private View myInviteLayoutView;

  private View myConsultantLayoutView;

  private View myCollectLayoutView;

  private View merchantsCollectLayoutView;

  private View myPublishLayoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field described in the string, when the id is
    // missing from source, so every bound id must exist in the layout.
    target.my_nickname = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'my_nickname'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then given the listener. The description string covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.go_certification_tv, "field 'go_certification_tv' and method 'OnClick'");
    target.go_certification_tv = Utils.castView(view, R.id.go_certification_tv, "field 'go_certification_tv'", TextView.class);
    goCertificationTvView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener. The debouncing base class filters rapid repeats before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.already_certification_layout = Utils.findRequiredViewAsType(source, R.id.already_certification_layout, "field 'already_certification_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_head, "field 'my_head' and method 'OnClick'");
    target.my_head = Utils.castView(view, R.id.my_head, "field 'my_head'", RoundedImageView.class);
    myHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The banner forwards to my_banner_img rather than OnClick, which is why OnClick's switch has
    // no banner case.
    view = Utils.findRequiredView(source, R.id.my_banner_img, "field 'my_banner_img' and method 'my_banner_img'");
    target.my_banner_img = Utils.castView(view, R.id.my_banner_img, "field 'my_banner_img'", ImageView.class);
    myBannerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_banner_img();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_merchants_edit_layout, "field 'my_merchants_edit_layout' and method 'OnClick'");
    target.my_merchants_edit_layout = Utils.castView(view, R.id.my_merchants_edit_layout, "field 'my_merchants_edit_layout'", RelativeLayout.class);
    myMerchantsEditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on, views are bound only for clicks: they get no fragment field, only the
    // reference kept here for unbind.
    view = Utils.findRequiredView(source, R.id.my_setting_layout, "method 'OnClick'");
    mySettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_center_tv, "method 'OnClick'");
    myCenterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_certification, "method 'OnClick'");
    myCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_help_layout, "method 'OnClick'");
    userHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_statement_layout, "method 'OnClick'");
    myStatementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_aboutus_layout, "method 'OnClick'");
    myAboutusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_merchants_layout, "method 'OnClick'");
    myMerchantsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_layout, "method 'OnClick'");
    myInviteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_consultant_layout, "method 'OnClick'");
    myConsultantLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_layout, "method 'OnClick'");
    myCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchants_collect_layout, "method 'OnClick'");
    merchantsCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_publish_layout, "method 'OnClick'");
    myPublishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so once a call passes the check the binding counts
    // as spent.
    this.target = null;

    // Fragment code that reads these view fields after unbind gets null.
    target.my_nickname = null;
    target.go_certification_tv = null;
    target.already_certification_layout = null;
    target.my_head = null;
    target.my_banner_img = null;
    target.my_merchants_edit_layout = null;

    // Each listener is removed and its reference dropped, in the same order the constructor set
    // them. This breaks the link from view to fragment created by the captured target.
    goCertificationTvView.setOnClickListener(null);
    goCertificationTvView = null;
    myHeadView.setOnClickListener(null);
    myHeadView = null;
    myBannerImgView.setOnClickListener(null);
    myBannerImgView = null;
    myMerchantsEditLayoutView.setOnClickListener(null);
    myMerchantsEditLayoutView = null;
    mySettingLayoutView.setOnClickListener(null);
    mySettingLayoutView = null;
    myCenterTvView.setOnClickListener(null);
    myCenterTvView = null;
    myCertificationView.setOnClickListener(null);
    myCertificationView = null;
    userHelpLayoutView.setOnClickListener(null);
    userHelpLayoutView = null;
    myStatementLayoutView.setOnClickListener(null);
    myStatementLayoutView = null;
    myAboutusLayoutView.setOnClickListener(null);
    myAboutusLayoutView = null;
    myMerchantsLayoutView.setOnClickListener(null);
    myMerchantsLayoutView = null;
    myInviteLayoutView.setOnClickListener(null);
    myInviteLayoutView = null;
    myConsultantLayoutView.setOnClickListener(null);
    myConsultantLayoutView = null;
    myCollectLayoutView.setOnClickListener(null);
    myCollectLayoutView = null;
    merchantsCollectLayoutView.setOnClickListener(null);
    merchantsCollectLayoutView = null;
    myPublishLayoutView.setOnClickListener(null);
    myPublishLayoutView = null;
  }
}
