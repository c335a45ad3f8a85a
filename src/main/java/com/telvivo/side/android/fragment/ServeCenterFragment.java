/*
 * Feedback screen: tapping the submit view sends the text typed in the box through the appointer,
 * and respAddFeedback shows a confirmation toast and closes the host activity.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.ServeCenterAppointer;

public class ServeCenterFragment extends BaseFragment {

    private ServeCenterAppointer appointer = new ServeCenterAppointer(this);


    public static ServeCenterFragment newInstance() {
        return new ServeCenterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.fragment_mine_service_center, container, false);
        return super.onCreateView(inflater, mainView, savedInstanceState);
    }


    private EditText et_act_service_content;

    @Override
    protected void initView(View mainView) {


        et_act_service_content = (EditText) Views.find(mainView, R.id.et_act_service_content);
        Views.find(mainView, R.id.tv_act_service_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is sent exactly as typed, even when empty; this screen does no length
                // or blank check before sending.
                appointer.user_addFeedback(et_act_service_content.getText().toString());
            }
        });

    }

    /**
     * finish closes the whole host activity, not just this fragment, so the fragment must still be
     * attached when this runs.
     */
    public void respAddFeedback() {
        showToast("已提交成功");
        getActivity().finish();
    }

    @Override
    public void loadData() {
    }
}
