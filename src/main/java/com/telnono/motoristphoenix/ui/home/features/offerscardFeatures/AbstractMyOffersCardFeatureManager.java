/*
 * Drives the home screen's offers card: a title, a count text, an active-offers badge and a pager
 * with left and right arrows, or a no-offers placeholder when there is nothing to page. The
 * constructor binds the views, attaches the pager adapter and starts the card in a loading state,
 * with the badge loader shown and the pager content hidden. Subclasses then push data through
 * setOffers, setOffersCount and setActiveOffersCount. Each page change and each offer update
 * recomputes which arrows are visible from the adapter's count and the current page. Title and
 * placeholder taps send the user to the full offers screen through the hosting activity.
 */
package com.telnono.motoristphoenix.ui.home.features.offerscardFeatures;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.ui.home.adapters.OffersPagerAdapter;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters.AbstractOfferViewItem;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.HomeActivity;
import app.card.HomeCardFragment;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * My offers card feature manager
 */
public abstract class AbstractMyOffersCardFeatureManager {

    /**
     * Taken from the fragment in the constructor and used to open the offers screen on taps.
     */
    protected HomeActivity activity;

    @InjectView(R.id.offers_card_view_pager_left_view)
    ImageView leftArrowView;

    @InjectView(R.id.offers_card_view_pager_right_view)
    ImageView rightArrowView;

    @InjectView(R.id.offers_card_view_pager)
    ViewPager cardViewPager;

    @InjectView(R.id.card_title_container)
    LinearLayout cardTitleContainer;

    @InjectView(R.id.card_title_view)
    MGTextView cardTitleView;

    @InjectView(R.id.card_text_view)
    MGTextView cardTextView;

    @InjectView(R.id.card_badge_layout)
    FrameLayout cardBadgeLayout;

    @InjectView(R.id.card_badge_text_container)
    LinearLayout cardBadgeTextContainer;

    @InjectView(R.id.card_badge_nb)
    MGTextView cardBadgeNb;

    @InjectView(R.id.card_badge_view)
    MGTextView cardBadgeText;

    @InjectView(R.id.card_badge_loader)
    View cardBadgeLoader;

    @InjectView(R.id.separator)
    View separatorView;

    @InjectView(R.id.offers_card_no_offers_available)
    View noOffersAvailable;

    @InjectView(R.id.offers_card_no_offer_available_main_text)
    MGTextView noOffersAvailableMainText;

    @InjectView(R.id.offers_card_no_offer_available_secondary_text)
    MGTextView noOffersAvailableSecondaryText;

    /**
     * Created once in the constructor; setOffers replaces its items, and its count bounds arrow
     * visibility and right-arrow paging.
     */
    private OffersPagerAdapter offersAdapter;

    /**
     * ButterKnife.inject must run first, because every injected field is still null before it and
     * the adapter, listener and text setup below dereference them.
     */
    public AbstractMyOffersCardFeatureManager( HomeCardFragment fragment, View rootView ) {
        activity = fragment.getHomeActivity();
        ButterKnife.inject( this, rootView );
        offersAdapter = new OffersPagerAdapter( activity );
        cardViewPager.setAdapter( offersAdapter );
        cardViewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
                //empty
            }

            @Override
            public void onPageSelected( int i ) {
                // Keeps the arrows in step with swipes as well as arrow taps, since both change
                // the selected page.
                updateArrowVisibility();
            }

            @Override
            public void onPageScrollStateChanged( int i ) {
                //empty
            }
        } );

        cardTitleView.setText( T.dashboardCards.titleCardMyOffer );
        cardTextView.setText( T.dashboardCards.textCardMyOffersLoading );

        cardBadgeTextContainer.setVisibility( View.GONE );
        // The badge starts in loading mode; setActiveOffersCount swaps the loader for the count
        // once a non-zero value arrives.
        cardBadgeLoader.setVisibility( View.VISIBLE );

        // Pager and arrows stay hidden until setOffers receives a non-empty list.
        setContentVisible( false );

        noOffersAvailableMainText.setText( T.dashboardCards.textCardMyOffersNoOffers );
        noOffersAvailableSecondaryText.setText( T.dashboardCards.textCardCheckBack );

        leftArrowView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch( View v, MotionEvent event ) {
                // Forwards the arrow's touches to the pager so a swipe that starts on an arrow
                // still drags the pages; returning false leaves the event unconsumed, so the
                // arrow's click listener still fires.
                cardViewPager.onTouchEvent( event );
                return false;
            }
        } );

        rightArrowView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch( View v, MotionEvent event ) {
                cardViewPager.onTouchEvent( event );
                return false;
            }
        } );
    }

    /**
     * Uses GONE so hidden content takes no space, unlike updateArrowVisibility, which uses
     * INVISIBLE to keep the arrows' room in the layout.
     */
    protected final void setContentVisible( boolean visible ) {
        int visibility = visible ? View.VISIBLE : View.GONE;

        cardViewPager.setVisibility( visibility );
        rightArrowView.setVisibility( visibility );
        leftArrowView.setVisibility( visibility );
    }

    protected abstract void onCardCreated();

    public abstract void refreshCard();

    /**
     * Handle the card visibility of both arrows in the card
     */
    private void updateArrowVisibility() {
        boolean showLeftArrow = offersAdapter.getCount() > 1 && cardViewPager.getCurrentItem() != 0;
        boolean showRightArrow = offersAdapter.getCount() > 1 && cardViewPager.getCurrentItem() != offersAdapter.getCount() - 1;

        leftArrowView.setVisibility( showLeftArrow ? View.VISIBLE : View.INVISIBLE );
        rightArrowView.setVisibility( showRightArrow ? View.VISIBLE : View.INVISIBLE );
    }

    @OnClick( R.id.card_title_container )
    public final void onClickTitleContainer() {
        GAEvent.DashboardMyOffersClickCardSubtitle.send();
        activity.openMainScreen( CvpEnum.MyOffers );
    }

    @OnClick( R.id.offers_card_no_offers_available )
    public final void onClickNoOffersAvailable() {
        activity.openMainScreen( CvpEnum.MyOffers );
    }

    /**
     * Listen to the right arrow view on click
     */
    @OnClick( R.id.offers_card_view_pager_right_view )
    public final void onClickRightArrow() {
        // Advances one page unless already on the adapter's last index, count minus one.
        int currentItem = cardViewPager.getCurrentItem();
        if (currentItem != offersAdapter.getCount() - 1) {
            cardViewPager.setCurrentItem( currentItem + 1 );
        }
    }

    /**
     * A null or empty list swaps the pager for the no-offers placeholder; otherwise at most the
     * first 5 offers go to the adapter, so 8 offers show 5 pages and 3 offers show 3 pages.
     */
    protected final void setOffers( List<AbstractOfferViewItem> offers ) {
        if (offers == null || offers.isEmpty()) {
            setContentVisible( false );
            noOffersAvailable.setVisibility( View.VISIBLE );
            cardViewPager.setVisibility( View.GONE );
        } else {
            cardViewPager.setVisibility( View.VISIBLE );
            noOffersAvailable.setVisibility( View.GONE );

            // subList returns a view backed by the caller's list, not a copy.
            List<AbstractOfferViewItem> offersToShow = offers.subList( 0, Math.min( 5,offers.size() ));
            offersAdapter.setItems( offersToShow );

            setContentVisible( true );
            // Recomputes the arrows here because replacing the items may leave the current page on
            // the first or last offer without any page-change callback.
            updateArrowVisibility();
        }
    }

    protected final void setOffersCount( int count ) {
        // A count of 0 shows the no-offers text; any other count is formatted into the view-offers
        // text.
        cardTextView.setText(
                (count == 0) ? T.dashboardCards.textCardMyOffersNoOffers :
                        StringUtils.format( T.dashboardCards.textCardMyOffersViewOffers,
                                count ) );
    }

    protected final void setActiveOffersCount( int count ) {
        // A zero count hides the whole badge and the separator, leaving the loader's visibility as
        // it was inside the hidden layout.
        if (count == 0) {
            cardBadgeLayout.setVisibility( View.GONE );
            separatorView.setVisibility( View.GONE );
        } else {
            cardBadgeLayout.setVisibility( View.VISIBLE );
            separatorView.setVisibility( View.VISIBLE );
            cardBadgeLoader.setVisibility( View.GONE );
            cardBadgeTextContainer.setVisibility( View.VISIBLE );
            cardBadgeNb.setText( String.valueOf( count ) );
            cardBadgeText.setText( T.dashboardCards.iconActive );
        }
    }

}
