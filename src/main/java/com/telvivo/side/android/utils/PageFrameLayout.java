/*
 * Builds a swipeable guide inside this FrameLayout. setUpViews adds a full-size ViewPager whose
 * adapter creates one PageFragment per layout id, plus a bottom row of dot images, one per page.
 * The layout listens to its own pager, and onPageSelected switches each dot between the on and off
 * images so only the current page's dot is lit. setUpViews has to run before any page change
 * because it creates dots, which onPageSelected reads. The host context must be a
 * FragmentActivity.
 */
package com.telvivo.side.android.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/**
 * 引导页容器：每个布局一页（PageFragment），底部圆点指示当前页
 */
public class PageFrameLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    private LinearLayout dots;
    private int dotOnRes;
    private int dotOffRes;

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpViews(final int[] layoutIds, int dotOnRes, int dotOffRes) {
        this.dotOnRes = dotOnRes;
        this.dotOffRes = dotOffRes;
        ViewPager viewPager = new ViewPager(getContext());
        // FragmentPagerAdapter adds its fragments into the pager by container id and names them
        // with it, so the pager needs a unique id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dot row sits 80 dp above the bottom edge; at density 3 that is 240 px.
        params.bottomMargin = PxUtil.dip2px(getContext(), 80);
        addView(dots, params);
        for (int i = 0; i < layoutIds.length; i++) {
            ImageView dot = new ImageView(getContext());
            // This padding is raw pixels, 10 on each side, not dp.
            dot.setPadding(10, 0, 10, 0);
            dots.addView(dot);
        }
        // The cast requires the layout to live in a FragmentActivity; any other context throws
        // ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any PageFragment the manager still holds, such as one restored with the activity, is
        // removed first. The new pager has a freshly generated id, so those fragments would not
        // match it.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof PageFragment) {
                transaction.remove(restored);
            }
        }
        // commitNow applies the removal synchronously, so it is complete before the adapter starts
        // adding pages.
        transaction.commitNow();
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets its layout id, its index and the total count. For example, the
                // second of three pages gets index 1 and count 3.
                Bundle arguments = new Bundle();
                arguments.putInt("layoutId", layoutIds[position]);
                arguments.putInt("index", position);
                arguments.putInt("count", layoutIds.length);
                PageFragment fragment = new PageFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return layoutIds.length;
            }
        });
        viewPager.addOnPageChangeListener(this);
        // ViewPager does not report a selection for its first page, so page 0 is marked here to
        // light the first dot.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Each dot's image comes from comparing its index with position. With three dots and
        // position 2, only the last dot shows dotOnRes.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? dotOnRes : dotOffRes);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
