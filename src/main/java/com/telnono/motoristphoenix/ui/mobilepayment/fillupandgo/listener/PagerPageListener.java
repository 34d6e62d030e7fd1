package com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.listener;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the fuelling amount pager; it registers itself on the pager. Screens override
 * onPageSelected to react to the chosen amount.
 */
public class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {

    public PagerPageListener(Activity activity, ViewPager pager) {
        pager.addOnPageChangeListener(this);
    }
}
