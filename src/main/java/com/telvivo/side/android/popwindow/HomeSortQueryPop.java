/*
 * Lets the user pick at most one category label and one time label, then publishes the choice over
 * RxBus as a SortQueryEvent when confirmed. Label texts and their query expressions come from
 * entries 0 and 2 of the passed list. Each selection is held as an index, where -1 means none,
 * plus the matching expression. Tapping a selected label clears it, the clean button clears both,
 * and the confirm button sends the current state and dismisses.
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
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.rxbus.SortQueryEvent;
import com.telvivo.side.android.service.bean.HomeSortQueryBean;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * popwindow 搜索分类查询
 */
public class HomeSortQueryPop extends BasePopupWindow {

    View view;
    private Unbinder unbinder;
    private Context mContext;
    private Activity activity;

    @BindView(R.id.type_labelsview)
    LabelsView type_labelsview;
    @BindView(R.id.user_labelsview)
    LabelsView user_labelsview;
    @BindView(R.id.time_labelsview)
    LabelsView time_labelsview;

    /**
     * -1 means no label is selected; otherwise it is an index into the matching entry's
     * getConditonExpress list.
     */
    private int CategrayPostion = -1;
    private int TimePostion = -1;
    /**
     * Both expressions start null and become "" only after a deselect or a clean, so an event can
     * carry either value for no selection.
     */
    private String CategrayExpression;
    private String timeExpression;


    /**
     * Leaves the label views empty and the selection state at its defaults.
     */
    public HomeSortQueryPop(Context context) {
        super(context);
    }

    /**
     * 赋值界面
     */
    public HomeSortQueryPop(Context context, List<HomeSortQueryBean> AllList, int CategrayPostion, int TimePostion) {
        super(context);
        this.mContext = context;
        initList(AllList);
        this.CategrayPostion = CategrayPostion;
        this.TimePostion = TimePostion;
        // Restores an earlier selection. For example, CategrayPostion 1 highlights the second
        // category label and copies that condition's expression; the value must be a valid index
        // into entry 0's list.
        if (CategrayPostion != -1) {
            type_labelsview.setSelects(CategrayPostion);
            CategrayExpression = AllList.get(0).getConditonExpress().get(CategrayPostion).getExpression();
        }
        if (TimePostion != -1) {
            time_labelsview.setSelects(TimePostion);
            timeExpression = AllList.get(2).getConditonExpress().get(TimePostion).getExpression();
        }
    }

    /**
     * 初始化标签
     */
    public void initList(List<HomeSortQueryBean> AllList) {
        //第一个标签
        List<String> labems = new ArrayList<>();
        // Label i is the name of condition i, so the click index maps straight back to the same
        // condition.
        for (int i = 0; i < AllList.get(0).getConditonExpress().size(); i++) {
            labems.add(AllList.get(0).getConditonExpress().get(i).getName());
        }
        type_labelsview.setLabels(labems);
        type_labelsview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
                // Acts as a toggle. With CategrayPostion 2, tapping label 2 sets it to -1 and "";
                // tapping label 3 sets it to 3 and copies condition 3's expression.
                if (CategrayPostion == i) {
                    CategrayPostion = -1;
                    CategrayExpression = "";
                } else {
                    CategrayPostion = i;
                    CategrayExpression = AllList.get(0).getConditonExpress().get(i).getExpression();
                }
            }
        });

        //第三个标签
        List<String> labemss = new ArrayList<>();
        // Same scheme for the time labels, read from entry 2.
        for (int i = 0; i < AllList.get(2).getConditonExpress().size(); i++) {
            labemss.add(AllList.get(2).getConditonExpress().get(i).getName());
        }
        time_labelsview.setLabels(labemss);
        time_labelsview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
                if (TimePostion == i) {
                    TimePostion = -1;
                    timeExpression = "";
                } else {
                    TimePostion = i;
                    timeExpression = AllList.get(2).getConditonExpress().get(i).getExpression();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_homesort_layout);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }


    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        // onDismiss() already unbinds the views
        dismiss();
    }



    @OnClick(R.id.btn_select_clean)
    public void btn_select_clean() {
        // Clears the highlighted labels and the stored state together, so the next confirm sends
        // -1 and "" for both.
        type_labelsview.clearAllSelect();
        time_labelsview.clearAllSelect();
        CategrayExpression = "";
        CategrayPostion = -1;
        timeExpression = "";
        TimePostion = -1;

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Nulls the bound label views after the popup closes.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_select_sure)
    public void btn_select_sure() {
        // Sends both positions along with their expressions, then closes the popup.
        RxBus.getInstance().send(new SortQueryEvent(CategrayPostion, CategrayExpression,
                TimePostion, timeExpression));
        dismiss();
    }


}
