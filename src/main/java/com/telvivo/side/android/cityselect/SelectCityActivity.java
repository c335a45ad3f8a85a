/*
 * Lists open cities grouped by province and returns the one tapped. afterViews creates the
 * presenter, wires the back button and requests the data. CityDateReturn, the SelectCityView
 * callback, rebuilds the list with one province header followed by that province's city rows.
 * Tapping a city sets RESULT_OK with the CitysBean under the extra "city" and closes the screen.
 */
package com.telvivo.side.android.cityselect;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.SelectCityView;
import com.telvivo.side.android.jd_core.bean.CityDateBean;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.presenter.SelectCityPresenter;

import java.util.List;

/**
 * 选择已开通的城市，结果以 "city"（CityDateBean.CitysBean）返回
 */
public class SelectCityActivity extends BaseMvpActivity<SelectCityPresenter> implements SelectCityView {

    private LinearLayout cityList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectcity_layout;
    }

    @Override
    public void afterViews() {
        mPresenter = new SelectCityPresenter(this);
        // The view reference is set directly on the presenter so that its results reach
        // CityDateReturn on this activity.
        mPresenter.mView = this;
        cityList = findViewById(R.id.city_list);
        findViewById(R.id.toolbar_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requested last, after cityList has been found, because CityDateReturn writes into
        // cityList.
        mPresenter.getOpenCityDate();
    }

    @Override
    public void CityDateReturn(List<CityDateBean> cityDateBeanList) {
        // Clears earlier rows so that a repeated callback does not stack provinces twice.
        cityList.removeAllViews();
        for (CityDateBean province : cityDateBeanList) {
            // Inflating against cityList with attachToRoot false keeps the XML layout params, and
            // addView does the attaching.
            TextView title = (TextView) getLayoutInflater().inflate(R.layout.item_province_layout, cityList, false);
            title.setText(province.getProvince());
            cityList.addView(title);
            for (final CityDateBean.CitysBean city : province.getCitys()) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_city_layout, cityList, false);
                item.setText(city.getCity());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller reads the chosen city from the "city" extra of the result
                        // Intent.
                        setResult(RESULT_OK, new Intent().putExtra("city", city));
                        finish();
                    }
                });
                cityList.addView(item);
            }
        }
    }
}
