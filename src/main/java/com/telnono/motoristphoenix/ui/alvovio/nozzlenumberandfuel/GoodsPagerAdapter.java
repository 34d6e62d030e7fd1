/*
 * Feeds a ViewPager from a list of page views built up front, and never inflates views itself.
 * Each page view is also the key object that instantiateItem returns, so isViewFromObject only
 * needs an identity check. destroyItem detaches a view from the container, but the list keeps it
 * so the same view can be attached again later.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GoodsPagerAdapter extends PagerAdapter {

    private Context context;

    private List<View> pages;

    public GoodsPagerAdapter(Activity activity, List<View> pages){
        this.context = activity;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inserts the view at child index 0 and returns the same view, which isViewFromObject
        // later matches by identity.
        container.addView(pages.get(position),0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view. It stays in pages so a later instantiateItem can add it again.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
