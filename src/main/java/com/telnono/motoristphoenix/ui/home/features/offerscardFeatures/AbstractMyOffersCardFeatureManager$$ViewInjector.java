/*
 * Binds the offers card's views from a layout source onto an AbstractMyOffersCardFeatureManager
 * and wires its click handlers, with reset clearing those bindings again. inject looks up each
 * view by id, casts it to the field's type and stores it in the target. Four of the views also get
 * click listeners: the left arrow handles paging inline, and the right arrow, title container and
 * no-offers view delegate to the target's methods. reset nulls every field that inject set, so the
 * target stops holding references to those views.
 */
package com.telnono.motoristphoenix.ui.home.features.offerscardFeatures;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class AbstractMyOffersCardFeatureManager$$ViewInjector
{
    /**
     * Each findRequiredView call fails with the given description string if the id is absent from
     * source, so every id listed here must exist in the layout.
     */
    public static void inject (ButterKnife.Finder finder, final AbstractMyOffersCardFeatureManager target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.offers_card_view_pager_left_view, "field \'leftArrowView\' and method \'onClickLeftArrow\'");
        target.leftArrowView = (ImageView) view;
        // Steps the pager back one page and does nothing on page 0, so the left arrow never moves
        // below the first offer; cardViewPager is read when the click happens, by which time it
        // has been assigned further down.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                int currentItem;
                currentItem = target.cardViewPager.getCurrentItem();
                if (currentItem != 0) {
                    target.cardViewPager.setCurrentItem(currentItem - 1);
                }
            }
        });
        view = finder.findRequiredView(source, R.id.offers_card_view_pager_right_view, "field \'rightArrowView\' and method \'onClickRightArrow\'");
        target.rightArrowView = (ImageView) view;
        // Delegates to onClickRightArrow, which stops at the adapter's last page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                target.onClickRightArrow();
            }
        });
        view = finder.findRequiredView(source, R.id.offers_card_view_pager, "field \'cardViewPager\'");
        target.cardViewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.card_title_container, "field \'cardTitleContainer\' and method \'onClickTitleContainer\'");
        target.cardTitleContainer = (LinearLayout) view;
        // Tapping anywhere in the title container opens the full offers screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                target.onClickTitleContainer();
            }
        });
        view = finder.findRequiredView(source, R.id.card_title_view, "field \'cardTitleView\'");
        target.cardTitleView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.card_text_view, "field \'cardTextView\'");
        target.cardTextView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.card_badge_layout, "field \'cardBadgeLayout\'");
        target.cardBadgeLayout = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.card_badge_text_container, "field \'cardBadgeTextContainer\'");
        target.cardBadgeTextContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.card_badge_nb, "field \'cardBadgeNb\'");
        target.cardBadgeNb = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.card_badge_view, "field \'cardBadgeText\'");
        target.cardBadgeText = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.card_badge_loader, "field \'cardBadgeLoader\'");
        target.cardBadgeLoader = view;
        view = finder.findRequiredView(source, R.id.separator, "field \'separatorView\'");
        target.separatorView = view;
        view = finder.findRequiredView(source, R.id.offers_card_no_offers_available, "field \'noOffersAvailable\' and method \'onClickNoOffersAvailable\'");
        target.noOffersAvailable = view;
        // The no-offers placeholder is clickable too, leading to the same offers screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view)
            {
                target.onClickNoOffersAvailable();
            }
        });
        view = finder.findRequiredView(source, R.id.offers_card_no_offer_available_main_text, "field \'noOffersAvailableMainText\'");
        target.noOffersAvailableMainText = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.offers_card_no_offer_available_secondary_text, "field \'noOffersAvailableSecondaryText\'");
        target.noOffersAvailableSecondaryText = (MGTextView) view;
    }

    /**
     * Clears only the field references; the listeners set in inject stay attached to the views
     * themselves.
     */
    public static void reset (AbstractMyOffersCardFeatureManager target)
    {
        target.leftArrowView = null;
        target.rightArrowView = null;
        target.cardViewPager = null;
        target.cardTitleContainer = null;
        target.cardTitleView = null;
        target.cardTextView = null;
        target.cardBadgeLayout = null;
        target.cardBadgeTextContainer = null;
        target.cardBadgeNb = null;
        target.cardBadgeText = null;
        target.cardBadgeLoader = null;
        target.separatorView = null;
        target.noOffersAvailable = null;
        target.noOffersAvailableMainText = null;
        target.noOffersAvailableSecondaryText = null;
    }
}
