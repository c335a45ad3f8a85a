/*
 * Animates a view's layout width. Call setView first. setChangeWidthAnim then builds an animator
 * from the view's width at that moment, and start runs it.
 */
package com.telvivo.side.android.jd_widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 宽度变化动画：在duration毫秒内把view的宽度从当前宽度的fromPercent%变到toPercent%
 */
public class XHAnim {

    private final Context context;
    private View view;
    private ValueAnimator animator;

    public XHAnim(Context context) {
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setChangeWidthAnim(int duration, int fromPercent, int toPercent) {
        // The width is read when the animator is built, so this must run after layout. A width of
        // 0 animates from 0 to 0. For example, width 400 going from 100 to 50 percent animates 400
        // to 200.
        final int width = view.getWidth();
        animator = ValueAnimator.ofInt(width * fromPercent / 100, width * toPercent / 100);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each frame writes the new width into the layout params and sets them back on the
            // view so it re-lays out.
            params.width = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
    }

    public void start() {
        // Does nothing until setChangeWidthAnim has been called.
        if (animator != null) {
            animator.start();
        }
    }
}
