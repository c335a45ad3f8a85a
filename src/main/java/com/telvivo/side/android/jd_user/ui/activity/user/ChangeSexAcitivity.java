/*
 * Lets the user pick a gender, and saves it as soon as a row is tapped, with no confirm step.
 * afterViews sets the title, creates the presenter and reads the stored gender from getUser_2. It
 * shows the man image for 1 and the mate image for 2. Each row tap swaps the two images, stores
 * the new value in sex and passes it to the presenter's UpdateSex. The presenter's reply,
 * UpdateStatus, has an empty body, and back only finishes the screen.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.ChangeSexView;
import com.telvivo.side.android.jd_user.presenter.ChangeSexPresenter;

/**
 * 性别修改
 */
public class ChangeSexAcitivity extends BaseMvpActivity<ChangeSexPresenter> implements ChangeSexView {

    @BindView(R2.id.man_select_img)
    ImageView man_select_img;

    @BindView(R2.id.mate_select_img)
    ImageView mate_select_img;

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;

    /**
     * Holds 1 or 2 after a choice and 0 when the stored gender is neither; it also keeps its
     * default of 0 when no user is found.
     */
    private int sex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changesex_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        toolbar_text_center.setText("性别");
        mPresenter = new ChangeSexPresenter(this);
        mPresenter.mView = this;
        YcUserBean ycUserBean  = getUser_2();
        if(ycUserBean!=null){
            if(ycUserBean.gender==1){
                sex = 1;
                man_select_img.setVisibility(View.VISIBLE);
                mate_select_img.setVisibility(View.GONE);
            }else if(ycUserBean.gender==2){
                sex = 2;
                man_select_img.setVisibility(View.GONE);
                mate_select_img.setVisibility(View.VISIBLE);
            }else {
                sex =0;
            }
        }
    }

    @OnClick(R2.id.mate_select_layout)
    public void mate_select_layout(){
        // The images switch before the request is sent, so the screen shows the new choice
        // whatever the presenter later reports.
        sex =2;
        man_select_img.setVisibility(View.GONE);
        mate_select_img.setVisibility(View.VISIBLE);
        mPresenter.UpdateSex(sex);
    }

    @OnClick(R2.id.man_select_layout)
    public void man_select_layout(){
        sex = 1;
        man_select_img.setVisibility(View.VISIBLE);
        mate_select_img.setVisibility(View.GONE);
        mPresenter.UpdateSex(sex);
    }


    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back(){
        finish();
    }

    @Override
    public void UpdateStatus(boolean status) {

    }
}
