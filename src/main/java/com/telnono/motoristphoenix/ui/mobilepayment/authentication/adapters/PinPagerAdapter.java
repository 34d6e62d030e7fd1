/*
 * Builds all PIN pages once, in the constructor, and keeps their views in parallel lists indexed
 * by page, so the page number a caller passes to the key, error and PIN methods matches the pager
 * position. Keys the caller forwards go into that page's box row, and once the row is full the
 * listener gets the page index and the PIN.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnono.motoristphoenix.ui.mobilepayment.customviews.BoxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIN pages (enter, confirm, old PIN): each shows its title, the masked PIN boxes and an error
 * line. The listener gets the PIN once a page's boxes are full.
 */
public class PinPagerAdapter extends PagerAdapter {

    public interface PinPagerListener {
        void onPinEntered(int index, String pin);

        void hideKeyboardAndGoBack();
    }

    public static final int PIN_LENGTH = 5;

    /**
     * Entry i of each list belongs to page i, since the three lists grow together in the
     * constructor; an index outside 0..count-1 throws from List.get.
     */
    private final List<View> pageViews = new ArrayList<>();
    private final List<BoxLayout> pinBoxes = new ArrayList<>();
    private final List<TextView> errorViews = new ArrayList<>();
    private PinPagerListener listener;

    public PinPagerAdapter(Context context, List<PinPage> pages) {
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(pages.get(i).getTitle());
            BoxLayout pinBox = new BoxLayout(context, null);
            pinBox.setLength(PIN_LENGTH);
            pinBox.setMasked(true);
            // Copied into a final local so each box's callback reports its own page rather than
            // the loop's last value.
            final int index = i;
            pinBox.setListener(new BoxLayout.BoxLayoutListener() {
                @Override
                public void onFilled() {
                    // The listener is read when the row fills, so one set after construction still
                    // gets the PIN; with none set, the full PIN just stays in the boxes.
                    if (listener != null) {
                        listener.onPinEntered(index, getPin(index));
                    }
                }
            });
            TextView error = new TextView(context);
            error.setGravity(Gravity.CENTER);
            error.setVisibility(View.INVISIBLE);
            page.addView(title);
            page.addView(pinBox);
            page.addView(error);
            pageViews.add(page);
            pinBoxes.add(pinBox);
            errorViews.add(error);
        }
    }

    public void setListener(PinPagerListener listener) {
        this.listener = listener;
    }

    public void addKey(int page, KeyboardEnum key) {
        pinBoxes.get(page).addKey(key);
    }

    public void removeDigit(int page) {
        pinBoxes.get(page).deleteLast();
    }

    public void clearPin(int page) {
        pinBoxes.get(page).reset();
    }

    public String getPin(int page) {
        return pinBoxes.get(page).getText();
    }

    /**
     * The message is set even when hiding, and INVISIBLE keeps the line's space, so the page does
     * not shift when an error appears.
     */
    public void setError(int page, boolean shown, String message) {
        errorViews.get(page).setText(message);
        errorViews.get(page).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are never rebuilt: the same view is added back whenever the pager asks for it, and
        // destroyItem only detaches it, so typed digits survive scrolling away.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
