/*
 * Draws one circle per pager page, filled for the current page and outlined for the rest, in a row
 * centred in the view. setViewPager registers this view as the pager's page listener and reads the
 * current item. Page changes then update mCurrentPage and redraw, and every callback is forwarded
 * to an optional outer listener set through setOnPageChangeListener. setCurrentItem calls the
 * pager directly, so setViewPager must run first.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播下的圆点：每页一个，当前页实心
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp in pixels, e.g. 9 px at density 3, and the outline stroke is a third
        // of it, 1 dp.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mFill.setColor(Color.WHITE);
        mStroke.setColor(Color.WHITE);
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setStrokeWidth(mRadius / 3);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Unregistering from the previous pager stops two pagers from moving the same dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        // mCurrentPage is also set here so the dots update even when the pager reports no change,
        // such as selecting the page already shown.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // This only redraws; onDraw reads the page count from the adapter each time, so a changed
        // count shows up.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A missing pager or adapter counts as zero pages.
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        // No dots are drawn for zero or one page.
        if (count < 2) {
            return;
        }
        float gap = mRadius * 4;
        // Circles are four radii apart and the row is centred. With 3 pages, radius 9 and width
        // 300, the gap is 36 and the first x is (300 - 72) / 2 = 114, so centres fall at 114, 150
        // and 186.
        float x = (getWidth() - gap * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * gap, y, mRadius, i == mCurrentPage ? mFill : mStroke);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
