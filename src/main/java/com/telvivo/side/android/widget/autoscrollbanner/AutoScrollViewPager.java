/*
 * Advances pages on a timer. startAutoScroll posts mNext on a main-thread handler; mNext moves one
 * page ahead, wrapping around, and then reposts itself every mInterval milliseconds. A press or
 * drag removes the pending post, and lifting the finger reposts it only while auto scroll is on.
 * Both transitions are reported to the optional OnScrollViewTouch. stopAutoScroll and detaching
 * from the window cancel the loop.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 每隔interval自动翻到下一页（最后一页后回到第一页）；手指按住时暂停
 */
public class AutoScrollViewPager extends ViewPager {

    public interface OnScrollViewTouch {
        /** false：手指拖动中；true：松开了 */
        void onAutoScrollState(boolean enable);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * mInterval is 3000 ms by default. mNext reads it each time it reposts, so a new interval
     * takes effect from the next post.
     */
    private long mInterval = 3000;
    private boolean mAutoScroll;
    private OnScrollViewTouch mOnScrollViewTouch;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // With four pages, page 3 steps to (3+1)%4 = 0, the first page. With fewer than
                // two pages nothing moves, but the loop keeps reposting.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing before posting leaves exactly one pending post, so calling start twice does not
        // double the speed.
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mNext);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    /** 滑过首尾页时的处理：只用到0（ViewPager本身的做法） */
    public void setSlideBorderMode(int mode) {
    }

    public void setOnScrollViewTouch(OnScrollViewTouch onScrollViewTouch) {
        mOnScrollViewTouch = onScrollViewTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Move events repeat this removal, so the timer stays off for the whole drag; the
            // listener also gets false on every move, not just once.
            mHandler.removeCallbacks(mNext);
            if (mOnScrollViewTouch != null) {
                mOnScrollViewTouch.onAutoScrollState(false);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Without mAutoScroll the release leaves the timer off, so a touch cannot restart a
            // stopped banner.
            if (mAutoScroll) {
                mHandler.postDelayed(mNext, mInterval);
            }
            if (mOnScrollViewTouch != null) {
                mOnScrollViewTouch.onAutoScrollState(true);
            }
        }
        // Events still reach ViewPager, so manual swiping works as normal.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the handler from running the loop after the view is
        // detached.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
