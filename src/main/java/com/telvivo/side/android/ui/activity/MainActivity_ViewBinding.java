/*
 * Binds MainActivity's eight tab icon and label views. It routes clicks on five layout areas to
 * the activity's single onClick method, which tells them apart by view id. Each lookup searches
 * the given root and fails if the id is missing or the view has the wrong type. The five clickable
 * views are kept in fields only so that unbind can remove their listeners; unbind can run once.
 */
package com.telvivo.side.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * One field per click target, in the order bound below: home, merchants, consultant, mine and
     * publish.
     */
    private View view7f090180;
    private View view7f09023b;
    private View view7f0900cd;
    private View view7f090252;
    private View view7f0902bc;

    /**
     * Searches from the decor view, so setContentView must have run before this constructor.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.homeIv = Utils.findRequiredViewAsType(source, R.id.homeIv, "field 'homeIv'", ImageView.class);
        target.merchantsIv = Utils.findRequiredViewAsType(source, R.id.merchantsIv, "field 'merchantsIv'", ImageView.class);
        target.consultantIv = Utils.findRequiredViewAsType(source, R.id.consultantIv, "field 'consultantIv'", ImageView.class);
        target.mineIv = Utils.findRequiredViewAsType(source, R.id.mineIv, "field 'mineIv'", ImageView.class);
        target.homeTv = Utils.findRequiredViewAsType(source, R.id.homeTv, "field 'homeTv'", TextView.class);
        target.merchantsTv = Utils.findRequiredViewAsType(source, R.id.merchantsTv, "field 'merchantsTv'", TextView.class);
        target.consultantTv = Utils.findRequiredViewAsType(source, R.id.consultantTv, "field 'consultantTv'", TextView.class);
        target.mineTv = Utils.findRequiredViewAsType(source, R.id.mineTv, "field 'mineTv'", TextView.class);
        // Each listener passes the clicked view through, because MainActivity.onClick switches on
        // its id.
        view = Utils.findRequiredView(source, R.id.homeLayout, "method 'onClick'");
        view7f090180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchantsLayout, "method 'onClick'");
        view7f09023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.consultantLayout, "method 'onClick'");
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mineLayout, "method 'onClick'");
        view7f090252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The publish area gets this listener's debounce and, inside onClick, a further AntiShake
        // check.
        view = Utils.findRequiredView(source, R.id.publish_layout, "method 'onClick'");
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared before any field, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the bound views be released with the layout.
        target.homeIv = null;
        target.merchantsIv = null;
        target.consultantIv = null;
        target.mineIv = null;
        target.homeTv = null;
        target.merchantsTv = null;
        target.consultantTv = null;
        target.mineTv = null;

        // Detaching each listener breaks its reference back to the activity.
        view7f090180.setOnClickListener(null);
        view7f090180 = null;
        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f090252.setOnClickListener(null);
        view7f090252 = null;
        view7f0902bc.setOnClickListener(null);
        view7f0902bc = null;
    }
}
