package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of fuelling amounts on the older fuelling-value screen.
 */
public class FuellingAmountPagerComponent extends ViewPager {

    public FuellingAmountPagerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
