/*
 * Onboarding-style page whose layout, position and page count all come from its arguments; only
 * the last page makes its id_ok view start the login route. getLayoutId() both returns the layout
 * and records index and count, and afterViews() depends on those values.
 */
package com.telvivo.side.android.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.ui.fragment.BaseMvpFragment;

public class PageFragment extends BaseMvpFragment {

    @Override
    protected int getLayoutId() {
        // Arguments must be set before this runs, or getInt fails on null; missing keys read as 0.
        Bundle arguments = getArguments();
        index = arguments.getInt("index");
        int layoutId = arguments.getInt("layoutId");
        count=arguments.getInt("count");
        return layoutId;
    }
    int index;
    int count;
    @BindView(R.id.id_ok)
    TextView id_ok;
    @Override
    protected void afterViews() {
        // With count 3, only index 2 gets the listener; earlier pages leave id_ok inert.
        if (index==count-1){
            id_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigates to the "/user/login" route and finishes the host activity only
                    // once arrival is reported.
                    ARouter.getInstance().build("/user/login").navigation(getActivity(), new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            getActivity().finish();
                        }
                    });
                }
            });
        }
    }

}
