package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A swipe to the left on the swipe hint slides the pushed-aside pager back into place, hides the
 * hint and moves the pager on by one page.
 */
public class SwipeTouchListener extends com.cynovia.common.ui.home.animations.SwipeTouchListener {

    private final View container;
    private final ViewPager pager;
    private final View transparentView;
    private final ViewPager.OnPageChangeListener pageListener;
    private float downX;

    public SwipeTouchListener(View container, ViewPager pager, View transparentView, ViewPager.OnPageChangeListener pageListener) {
        this.container = container;
        this.pager = pager;
        this.transparentView = transparentView;
        this.pageListener = pageListener;
    }

    @Override
    public void onDown(MotionEvent event) {
        downX = event.getRawX();
    }

    @Override
    public void onDragMove(MotionEvent event) {
    }

    @Override
    public void onDragEnd(MotionEvent event) {
        if (event.getRawX() >= downX) {
            return;
        }
        pager.setX(0);
        container.setVisibility(View.GONE);
        transparentView.setVisibility(View.GONE);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // On the last page the page stays, so the listener is told of it directly.
        if (pager.getCurrentItem() + 1 < count) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else if (count > 0) {
            pageListener.onPageSelected(pager.getCurrentItem());
        }
    }

    @Override
    public void onTap(MotionEvent event) {
    }
}
