package com.telnono.motoristphoenix.ui.shelldrive.rankings;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Adapter the view pager in the bar
 *
 */
public class AdvancedNavigationBarTransparentViewPagerAdapter extends PagerAdapter implements View.OnClickListener  {
    /**
     * Upper bound for the page count. addElements never grows the count past it.
     */
    private int challengesCount;
    /**
     * Quantity of items in the view pager
     */
    private int count;
    /**
     * Layout inflater instance
     */
    private LayoutInflater inflater;

    /*
     * Holder for the clickable sides of a header page.
     */
    protected static class ViewHolder {
        @InjectView(R.id.left_side)
        public  View leftSide;
        @InjectView(R.id.right_side)
        public   View rightSide;
    }


    /*
     * Listener notified of header clicks.
     */
    private HeaderClickListener listener;

    /**
     * Constructor
     *
     * @param context      The context
     * @param viewpagerSize      The view pager size
     * @param challengesCountByStatus      The challenges count by status
     * @param isPaginationAvailable      Boolean to define if it is possible to load more challenges
     */
    public AdvancedNavigationBarTransparentViewPagerAdapter(Context context, int viewpagerSize, int challengesCountByStatus, boolean isPaginationAvailable) {
        this.inflater = LayoutInflater.from(context);
        this.challengesCount = challengesCountByStatus;
        // When every challenge already fits in the pager, no page is added for pagination.
        // Otherwise one extra page is added only if more can be loaded. For example, viewpagerSize
        // 3 with 10 challenges and pagination gives 4 pages.
        if(this.challengesCount == viewpagerSize) {
            this.count = this.challengesCount;
        } else {
            //+1 for the pagination button page
            this.count = isPaginationAvailable ? viewpagerSize+1 : viewpagerSize;
        }
    }

    /**
     * Set the header listener for this view pager
     *
     * @param listener The listener
     */
    public final void setListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every position inflates the same header layout. attachToRoot is false because the view
        // is added to the container explicitly below.
        View itemView = inflater.inflate(R.layout.layout_challenges_header_page, container, false);
        ViewHolder holder = new ViewHolder();
        ButterKnife.inject(holder, itemView);
        holder.leftSide.setOnClickListener(this);
        holder.rightSide.setOnClickListener(this);
        container.addView(itemView);
        // The returned view is the page key that isViewFromObject compares by identity.
        return itemView;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed makes the pager rebuild all pages after
        // notifyDataSetChanged, so a new count from addElements takes effect.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(final View v) {
        // With no listener set, clicks are ignored. Views other than the two sides are also
        // ignored.
        if (listener != null) {
            switch (v.getId()) {
                case R.id.left_side:
                    listener.onPreviousClicked();
                    break;
                case R.id.right_side:
                    listener.onNextClicked();
                    break;
            }
        }
    }

    /**
     * Add page elements
     *
     * @param addedElementsSize Quantity of added elements
     */
    public final void addElements(int addedElementsSize) {
        // The sum is capped at challengesCount. For example, count 4 plus 5 with 10 challenges
        // gives 9, and plus 8 gives 10.
        count = ((count + addedElementsSize) > challengesCount) ? challengesCount : (count + addedElementsSize);
        notifyDataSetChanged();
    }

    /**
     * Update challenges count
     *
     * @param challengesCountByStatus Challenges count by status
     */
    public final void setChallengesCount(int challengesCountByStatus) {
        // This only changes the cap used by later addElements calls. It does not notify the pager.
        this.challengesCount = challengesCountByStatus;
    }
}
