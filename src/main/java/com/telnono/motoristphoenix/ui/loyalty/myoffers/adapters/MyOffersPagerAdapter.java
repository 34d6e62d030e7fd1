package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the my offers view. Allows the display of empty offers.
 */
public class MyOffersPagerAdapter extends PagerAdapter {
    /**
     * Holds the information about all the views for the my offers pager adapter.
     */
    public static class Holder {
        /**
         * The message title.
         */
        @InjectView(R.id.empty_title)
        protected MGTextView offersEmptyTitle;
        /**
         * The message image.
         */
        @InjectView(R.id.empty_image_view)
        protected ImageView offersEmptyImage;
        /**
         * The layout containing the message.
         */
        @InjectView(R.id.offers_empty_layout)
        protected LinearLayout offersEmptyLayout;
        /**
         * The message text.
         */
        @InjectView(R.id.empty_text)
        protected MGTextView offersEmptyText;
        /**
         * The actual offer stock recycler view.
         */
        @InjectView(R.id.my_offers_recycler_view)
        protected RecyclerView offersRecyclerView;

        /**
         * Constructor
         *
         * @param view The view to inject
         */
        public Holder(View view) {
            // All fields are injected first, because the next line relies on offersEmptyImage
            // being bound.
            ButterKnife.inject(this, view);
            // INVISIBLE rather than GONE hides the image while keeping its space in the empty
            // layout.
            offersEmptyImage.setVisibility(View.INVISIBLE);
        }

        /**
         * Updates the state depending whether is list is empty or not displaying the proper view
         *
         * @param listEmpty {@code true} if the list is empty, {@code false} otherwise
         */
        public final void updateEmptyState(boolean listEmpty) {
            // Exactly one of the empty message and the recycler view is visible at a time.
            offersEmptyLayout.setVisibility(listEmpty ? View.VISIBLE : View.GONE);
            offersRecyclerView.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * The list of offers for the pager.
     */
    private List<OfferSection> offers = new ArrayList<>();
    /**
     * A reference to the base activity.
     */
    private BaseActivity activity;
    /**
     * A cache of the layout inflater.
     */
    private LayoutInflater layoutInflater;

    /**
     * Base constructor declaring the activity.
     *
     * @param activity The activity controlling the adapter.
     */
    public MyOffersPagerAdapter(Activity activity) {
        // The cast throws ClassCastException for any Activity that is not a BaseActivity.
        this.activity = (BaseActivity) activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == ((View) o);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged.
        // Without it, pages built from the old sections would stay on screen after setOffers.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //Gather the offer
        OfferSection item = offers.get(position);
        //Build the view
        View view = layoutInflater.inflate(R.layout.layout_my_offers_page, null);
        // Each page gets its own holder, and the section is stored as the view's tag.
        Holder holder = new Holder(view);
        view.setTag(item);

        // Each page gets its own OffersAdapter. Pages never share one list of offers.
        OffersAdapter offersAdapter = new OffersAdapter(activity);
        holder.offersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        holder.offersRecyclerView.setAdapter(offersAdapter);
        holder.offersEmptyTitle.setText(item.getTitle());
        holder.offersEmptyText.setText(item.getDescription());
        offersAdapter.setOffers(item.getItems());
        // The empty title and text are set on every page but are only visible when the section has
        // no offers.
        holder.updateEmptyState(item.getItems().isEmpty());
        //Add the view to the container
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Matches instantiateItem, which added the same view to the container.
        container.removeView((View) object);
    }

    /**
     * Updates the set of offers that the adapter has.
     *
     * @param offerLists The list of offers to update.
     */
    public final void setOffers(List<OfferSection> offerLists) {
        // A null or empty input becomes a single default OfferSection, so the pager always has at
        // least one page after setOffers.
        if (offerLists == null || offerLists.isEmpty()) {
            offerLists = new ArrayList<>();
            offerLists.add(new OfferSection());
        }
        // The section references are copied into the adapter's own list, so later changes to
        // offerLists do not reach the pager.
        offers.clear();
        offers.addAll(offerLists);
        notifyDataSetChanged();
    }

    /**
     * Gets the currently used set of offers.
     *
     * @return The list of offers currently allocated in the adapter.
     */
    public final List<OfferSection> getOffers() {
        // This is the live internal list. Any change made through it needs notifyDataSetChanged to
        // reach the pager.
        return offers;
    }
}
