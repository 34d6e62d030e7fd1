/*
 * ViewPager that watches its own touch stream: it remembers where a touch started and, when the
 * finger lifts on the first page to the right of that point, calls onMoveToFirst; every event
 * still goes on to the normal paging.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that tells its listener when the user pulls past the first page.
 */
public class BounceBackViewPager extends ViewPager {

    public interface BounceBackViewPagerListener {
        void onMoveToFirst();
    }

    private BounceBackViewPagerListener listener;
    private float downX;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmBounceBackViewPagerListener(BounceBackViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getCurrentItem() == 0
                && ev.getX() > downX && listener != null) {
            listener.onMoveToFirst();
        }
        return super.onTouchEvent(ev);
    }
}
