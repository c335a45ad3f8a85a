/*
 * Assigns the activity's contentFrameLayout field from the view with that id under the given root,
 * and nulls it on unbind. There are no click bindings, so unbind only clears the field, and a
 * second call throws because target is cleared first.
 */
package com.telvivo.side.android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;
import com.telvivo.side.android.utils.PageFrameLayout;

public class whenPageAcitivity_ViewBinding implements Unbinder {
    private whenPageAcitivity target;

    /**
     * The decor view is the search root, so the activity's layout must already be set, or the
     * required lookup fails.
     */
    public whenPageAcitivity_ViewBinding(whenPageAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public whenPageAcitivity_ViewBinding(whenPageAcitivity target, View source) {
        this.target = target;

        target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.contentFrameLayout, "field 'contentFrameLayout'", PageFrameLayout.class);
    }

    @Override
    public void unbind() {
        whenPageAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentFrameLayout = null;
    }
}
