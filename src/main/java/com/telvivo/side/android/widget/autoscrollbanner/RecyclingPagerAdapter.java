/*
 * Reuses page views across a ViewPager. destroyItem removes a page view from the container and
 * keeps it; instantiateItem takes the most recently kept view, if any, and passes it to getView as
 * convertView, so subclasses can rebind it instead of inflating. The page key object is the view
 * itself, which isViewFromObject checks by identity.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器：移出的页面留着给下一页再用（像ListView的convertView）
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final List<View> mRecycled = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This takes the last view destroyed from the end of the list. convertView is null when
        // none is stored, in which case getView must create a view.
        View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // Every destroyed view is kept in the list until it is reused.
        mRecycled.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
