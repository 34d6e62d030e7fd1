/*
 * Builds every page in code, with no layout file, and adds it straight to the pager's container.
 * The page view itself is the key object the pager tracks, so instantiateItem, destroyItem and
 * isViewFromObject must agree on it. Help taps go to the optional listener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.walkthrough;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.common.model.global.PaymentsSafetyWalkthrough;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Pages of the payments safety walkthrough: each shows its description and, where the item has
 * one, the help link; with showGif the page also plays the item's animation.
 */
public class MpWalkthroughPagerAdapter extends PagerAdapter {

    public interface WalkthroughPagerListener {
        void onBackClick();

        void onHelpClick();
    }

    private final Context context;
    private final WalkthroughPagerListener listener;
    private final boolean showGif;
    private List<PaymentsSafetyWalkthrough> items = new ArrayList<>();

    public MpWalkthroughPagerAdapter(Context context, WalkthroughPagerListener listener, boolean showGif) {
        this.context = context;
        this.listener = listener;
        this.showGif = showGif;
    }

    public void setWalkthroughItems(List<PaymentsSafetyWalkthrough> items) {
        // The caller's list is kept, not copied, so it must not change unless this method is
        // called again; notifyDataSetChanged makes the pager recount and rebuild its pages.
        this.items = items;
        notifyDataSetChanged();
    }

    public PaymentsSafetyWalkthrough getWalkthroughItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PaymentsSafetyWalkthrough item = items.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        // The order of the addView calls sets the vertical order: animation on top, then
        // description, then link.
        if (showGif) {
            GifImageView gif = new GifImageView(context, null);
            gif.setImageResource(item.getGifId());
            page.addView(gif);
        }
        TextView description = new TextView(context);
        description.setText(item.getDescription());
        page.addView(description);
        // A null link text means the item has no help link, so no link view is added.
        if (item.getHelpLinkText() != null) {
            TextView link = new TextView(context);
            link.setText(item.getHelpLinkText());
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHelpClick();
                    }
                }
            });
            page.addView(link);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page returned by instantiateItem, so it can be cast to View and
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
