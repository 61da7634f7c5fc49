package com.android.metronome.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swipes can be turned off. setCurrentItem, e.g. from tabs, still turns pages.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean mIsScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops swipes from turning pages; true, the default, allows them again.
     */
    public void setScroll(boolean scroll) {
        this.mIsScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mIsScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the touches to the page's own views.
        return mIsScroll && super.onInterceptTouchEvent(ev);
    }
}
