/*
 * Lets the user edit their nickname. afterViews creates the presenter and fills the bound text
 * field from the user that getUser_2 returns. The right toolbar button shows a wait dialog while
 * the presenter submits the field's text. The presenter replies through UpdateStatus, which closes
 * the dialog and the screen.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.ChangeNameView;
import com.telvivo.side.android.jd_user.presenter.ChangeNamePresenter;
import com.kongzue.dialog.v3.WaitDialog;

/**
 * 更换名字
 */
public class ChangeNameActivity extends BaseMvpActivity<ChangeNamePresenter>implements ChangeNameView {

    @BindView(R2.id.nick_name_edit)
    TextView nick_name_edit;

    /**
     * Read once in afterViews; when getUser_2 returns null, the text field keeps whatever the
     * layout gives it.
     */
    YcUserBean ycUserBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changename_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        mPresenter = new ChangeNamePresenter(this);
        // The presenter's mView is set before any request is made, so its replies reach this
        // activity.
        mPresenter.mView = this;
        ycUserBean  = getUser_2();
        if(ycUserBean!=null){
            nick_name_edit.setText(ycUserBean.nickName);
        }

    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back(){
        finish();
    }


    @OnClick(R2.id.toolbar_text_right)
    public void toolbar_text_right(){
        // The wait dialog stays up until UpdateStatus dismisses it; the text is sent exactly as
        // typed, including an empty string.
        WaitDialog.show(this,"提交中...");
        mPresenter.UpdateNickName(nick_name_edit.getText().toString());
    }



    /**
     * The status value is not read: every call dismisses the dialog and finishes the activity,
     * whether it is true or false.
     */
    @Override
    public void UpdateStatus(Boolean status) {
        WaitDialog.dismiss();
        finish();
    }
}
