// Stand-in for ViewPagerIndicator's TitlePageIndicator (obfuscated c_2; t(pager) = setViewPager): shows the pages
// as the circle indicator does.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class c_2 extends CirclePageIndicator {

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void t(ViewPager viewPager) {
        setViewPager(viewPager);
    }
}
