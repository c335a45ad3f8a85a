// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view. Dragging down while the content under the finger is at its top starts a
 * refresh, dragging up while it is at its bottom starts a load-more, once the pull passes a
 * threshold; autoRefresh()/autoLoadMore() start them from code. The content stays pulled aside
 * until finishRefresh()/finishLoadMore(). Load-more is on once a load-more listener is set, unless
 * setEnableLoadMore was called first.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByHand;
    private int state = IDLE;

    private final int touchSlop;
    private final int triggerDistance;
    private float downX, downY;
    /** REFRESHING or LOADING while a pull is under way, IDLE otherwise. */
    private int dragging = IDLE;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || !loadMoreSetByHand;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByHand = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if pulled; false when refresh is off or something is already running. */
    public boolean autoRefresh() {
        return start(REFRESHING);
    }

    /** Starts a load-more as if pulled; false when load-more is off or something is already running. */
    public boolean autoLoadMore() {
        return start(LOADING);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        finish(REFRESHING);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        finish(LOADING);
        return this;
    }

    private boolean start(int what) {
        if (state != IDLE || !(what == REFRESHING ? enableRefresh : enableLoadMore)) {
            moveContent(0);
            return false;
        }
        state = what;
        moveContent(what == REFRESHING ? triggerDistance : -triggerDistance);
        if (what == REFRESHING && refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (what == LOADING && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private void finish(int what) {
        if (state == what) {
            state = IDLE;
            moveContent(0);
        }
    }

    private void moveContent(float y) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == IDLE && state == IDLE) {
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                        if (dy > 0 && enableRefresh && !canScroll(this, downX, downY, -1)) {
                            dragging = REFRESHING;
                        } else if (dy < 0 && enableLoadMore && !canScroll(this, downX, downY, 1)) {
                            dragging = LOADING;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return dragging != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == IDLE) {
                    onInterceptTouchEvent(ev);
                }
                if (dragging != IDLE) {
                    float dy = (ev.getY() - downY) / 2;
                    offset = dragging == REFRESHING ? Math.max(0, dy) : Math.min(0, dy);
                    moveContent(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != IDLE) {
                    int what = dragging;
                    dragging = IDLE;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerDistance) {
                        start(what);
                    } else {
                        moveContent(0);
                    }
                    offset = 0;
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether v, or a view under (x, y) inside it, can still scroll in direction (-1 up, 1 down). */
    private static boolean canScroll(View v, float x, float y, int direction) {
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            float gx = x + group.getScrollX(), gy = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && gx >= child.getLeft() && gx < child.getRight()
                        && gy >= child.getTop() && gy < child.getBottom()
                        && canScroll(child, gx - child.getLeft(), gy - child.getTop(), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
