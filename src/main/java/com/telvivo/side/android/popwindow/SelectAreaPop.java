/*
 * Shows a city's districts as single-pick labels, headed by an extra "全部" entry, and reports the
 * chosen index and label text to a SelectAreaPopCallback when confirmed. Index 0 is that extra
 * entry, and index k is the city's area k-1.
 */
package com.telvivo.side.android.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvivo.side.android.R;
import com.telvivo.side.android.cityselect.bean.AreasBean;
import com.telvivo.side.android.cityselect.bean.CityBean;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectAreaPop extends BasePopupWindow {

    View view;
    private Context mContext;
    private Activity activity;
    private Unbinder unbinder;
    @BindView(R.id.city_labelsview)
    LabelsView city_labelsview;
    /**
     * Label index, from 0 ("全部") up to the number of areas.
     */
    private int mPosition;
    private String District;
    /**
     * Set only by the four-argument constructor; btn_select_sure calls it without a null check.
     */
    SelectAreaPopCallback selectAreaPopCallback;

    public SelectAreaPop(Context context) {
        super(context);
    }

    /**
     * 传入 回调接口
     */
    public SelectAreaPop(Context context, CityBean mCityBean, int mPosition, SelectAreaPopCallback mSelectAreaPopCallback) {
        super(context);
        // Must come before initLabelsView, which reads mPosition to set District.
        this.mPosition = mPosition;
        initLabelsView(mCityBean);
        selectAreaPopCallback = mSelectAreaPopCallback;
        // Highlights the incoming position so the popup opens on the current choice.
        city_labelsview.setSelects(mPosition);
    }


    /**
     * 更新标签布局
     */
    public void initLabelsView(CityBean mCityBean) {
        List<String> labems = new ArrayList<>();
        labems.add("全部");
        for (int i = 0; i < mCityBean.getAreList().size(); i++) {
            labems.add(((AreasBean) mCityBean.getAreList().get(i)).getName());
        }
        // For areas [A, B], labels are ["全部", A, B], so mPosition 2 gives "B"; a position beyond
        // the list throws IndexOutOfBoundsException.
        this.District = labems.get(mPosition);
        city_labelsview.setLabels(labems);
        city_labelsview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
                mPosition = i;
                // Taken from the label text, so District always matches the tapped label, "全部"
                // included.
                District = textView.getText().toString();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_homearea_layout);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @OnClick(R.id.btn_select_cancel)
    public void btn_select_cancel() {
        dismiss();
    }

    @OnClick(R.id.btn_select_sure)
    public void btn_select_sure() {
        // Reports the last tapped or initial position with its name, then closes.
        selectAreaPopCallback.cityDate(mPosition, District);
        dismiss();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is null until onCreateContentView has run, so dismissing earlier skips the
        // unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Receives the label index (0 for "全部") and that label's text.
     */
    public interface SelectAreaPopCallback {
        public void cityDate(int position, String name);

    }

}
