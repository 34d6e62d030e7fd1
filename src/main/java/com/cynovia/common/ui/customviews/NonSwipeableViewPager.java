/*
 * ViewPager that reacts to finger swipes only while swipeEnabled is true; page changes made
 * through setCurrentItem are not affected.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages change only from code unless swiping is switched on.
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * Defaults to false, so a new pager ignores swipes until setSwipeEnabled(true) is called.
     */
    private boolean swipeEnabled;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super leaves the touches to the child views while
        // swiping is off.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
