/*
 * Screen where the user chooses a city and may enter an invite code before reaching the home
 * screen. Tapping the city row opens /home/selectcity for a result, and onActivityResult copies
 * the chosen city's name into city_tv and its code into cityCode. submit_btn checks that a city is
 * shown, then passes cityCode and the invite text to the presenter. The presenter reports success
 * through BindCityCode(), which navigates to /home/main.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.bean.CityDateBean;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.AllCapTransformationMethod;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.perfectUserDetailView;
import com.telvivo.side.android.jd_user.presenter.perfectUserDetailPresenter;

public class perfectUserDetailActivity extends BaseMvpActivity<perfectUserDetailPresenter> implements perfectUserDetailView {
    @BindView(R2.id.city_tv)
    TextView city_tv;
    @BindView(R2.id.invite_code_tv)
    TextView invite_code_tv;
    /**
     * The request code passed to the city picker, and onActivityResult matches on it to accept the
     * reply.
     */
    private final int RequsetCode = 66;
    /**
     * Stays "000000" until a city result arrives.
     */
    private String cityCode = "000000";

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfectuser_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
        mPresenter = new perfectUserDetailPresenter(this);
        // A TransformationMethod changes only what is displayed, so submit_btn still reads the
        // text as the user typed it.
        invite_code_tv.setTransformationMethod(new AllCapTransformationMethod());
        mPresenter.mView = this;
        initEventBus();
    }


    @OnClick(R2.id.city_layout)
    public void city_layout() {
        ARouter.getInstance().build("/home/selectcity").navigation(this, RequsetCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without returning an intent, and in that case the
        // current city is kept.
        if (requestCode == RequsetCode && data != null) {
            CityDateBean.CitysBean citysBean = (CityDateBean.CitysBean) data.getSerializableExtra("city");
            city_tv.setText(citysBean.getCity());
            cityCode = citysBean.getCityCode();
        }
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back() {
        finish();
    }

    @OnClick(R2.id.submit_btn)
    public void submit_btn() {
        // Only the displayed city text is checked here, not cityCode.
        if (city_tv.getText().toString().isEmpty()) {
            ToastUtil.ToastMsg(this, "请选择入驻城市");
            return;
        }
        mPresenter.BindCityCode(cityCode, invite_code_tv.getText().toString());
    }

    @Override
    public void BindCityCode() {
        // finish runs in onArrival, so this screen closes only after navigation has reached the
        // home screen.
        ARouter.getInstance().build("/home/main").navigation(perfectUserDetailActivity.this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    public void initEventBus() {

    }
}
