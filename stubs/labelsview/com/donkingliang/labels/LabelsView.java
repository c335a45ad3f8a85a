// Stand-in for LabelsView (com.donkingliang.labels), written for this project from its callers.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Text labels laid out in rows that wrap. The XML attribute selectType (NONE, the default,
 * SINGLE or MULTI) says how a tap selects: SINGLE selects the tapped label alone, or unselects it
 * when it was selected; MULTI toggles it. Every tap reaches the OnLabelClickListener.
 */
public class LabelsView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private static final int NONE = 0, SINGLE = 1, MULTI = 2;
    private static final int SELECTED_COLOR = 0xFFE8542F, NORMAL_COLOR = 0xFFF0F0F0;

    private final int selectType;
    private final int spacing;
    private OnLabelClickListener labelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only selectType is read from XML in this stub: label colours, padding and the gaps
        // between labels and rows are fixed, unlike the library, which takes them from its other
        // XML attributes.
        int attr = context.getResources().getIdentifier("selectType", "attr", context.getPackageName());
        int type = NONE;
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            type = a.getInt(0, NONE);
            a.recycle();
        }
        selectType = type;
        spacing = dp(8);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            addView(makeLabel(labels.get(i), i));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    /** Selects these labels alone (SINGLE: the first only; NONE: nothing). */
    public void setSelects(int... positions) {
        if (selectType == NONE) {
            return;
        }
        clearAllSelect();
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).setSelected(true);
                if (selectType == SINGLE) {
                    break;
                }
            }
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    private TextView makeLabel(final String text, final int position) {
        final TextView label = new TextView(getContext());
        label.setText(text);
        label.setPadding(dp(12), dp(6), dp(12), dp(6));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, round(SELECTED_COLOR));
        background.addState(new int[]{}, round(NORMAL_COLOR));
        label.setBackground(background);
        label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.DKGRAY}));
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean wasSelected = label.isSelected();
                if (selectType == SINGLE) {
                    clearAllSelect();
                    label.setSelected(!wasSelected);
                } else if (selectType == MULTI) {
                    label.setSelected(!wasSelected);
                }
                if (labelClickListener != null) {
                    labelClickListener.onLabelClick(label, text, position);
                }
            }
        });
        return label;
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
