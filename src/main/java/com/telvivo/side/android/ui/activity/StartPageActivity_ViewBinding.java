/*
 * Binds the skip label to StartPageActivity's skip field and sends its clicks to skip(), with one
 * view serving as both field and click target; unbind clears both, and only once.
 */
package com.telvivo.side.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;

public class StartPageActivity_ViewBinding implements Unbinder {
    private StartPageActivity target;

    private View view7f09031d;

    public StartPageActivity_ViewBinding(StartPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StartPageActivity_ViewBinding(final StartPageActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both bindings; castView then checks that the found view is a
        // TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
        target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
        view7f09031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
    }

    @Override
    public void unbind() {
        StartPageActivity target = this.target;
        // target is nulled first, so calling unbind again throws instead of touching the cleared
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.skip = null;

        view7f09031d.setOnClickListener(null);
        view7f09031d = null;
    }
}
