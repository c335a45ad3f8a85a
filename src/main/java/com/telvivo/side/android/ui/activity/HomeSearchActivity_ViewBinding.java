/*
 * Binds the search screen's views to fields on a HomeSearchActivity, wires two click handlers, and
 * undoes both on unbind. The constructor looks up each view by id under the given root and fails
 * if a view is absent or of the wrong type. It keeps the two clickable views in fields so that
 * unbind can detach their listeners. unbind works once per instance; a second call throws.
 */
package com.telvivo.side.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    private View view7f0900a1;
    private View view7f09012a;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * inflated, or the required lookups fail.
     */
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
        this.target = target;

        View view;
        target.hot_labelsview = Utils.findRequiredViewAsType(source, R.id.hot_labelsview, "field 'hot_labelsview'", LabelsView.class);
        target.history_labelsview = Utils.findRequiredViewAsType(source, R.id.history_labelsview, "field 'history_labelsview'", LabelsView.class);
        target.search_edittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'search_edittext'", EditText.class);
        target.hot_search_layout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hot_search_layout'", LinearLayout.class);
        target.search_result_recycle = Utils.findRequiredViewAsType(source, R.id.search_result_recycle, "field 'search_result_recycle'", RecyclerView.class);
        target.result_refresh = Utils.findRequiredViewAsType(source, R.id.result_refresh, "field 'result_refresh'", SmartRefreshLayout.class);
        target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
        // The description string only appears in the error raised when the id is not found under
        // the root.
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancel_tv'");
        view7f0900a1 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not
        // call cancel_tv twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel_tv();
            }
        });
        view = Utils.findRequiredView(source, R.id.del_history_img, "method 'del_history_img'");
        view7f09012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.del_history_img();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before nulling the fields makes a second unbind throw instead of
        // silently repeating the work.
        HomeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hot_labelsview = null;
        target.history_labelsview = null;
        target.search_edittext = null;
        target.hot_search_layout = null;
        target.search_result_recycle = null;
        target.result_refresh = null;
        target.no_data_layout = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so these
        // views no longer keep it reachable.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f09012a.setOnClickListener(null);
        view7f09012a = null;
    }
}
