/*
 * Wraps one loyalty offer so the my-offers screens can show and open it in two forms. inflateView
 * builds a fresh pager card and adds it to the container, while bindViewHolder fills a recycled
 * ListItemHolder row. Both pick a display state in the same order (awarded, then expired, then
 * activated, else not yet activated) using LoyaltyOffersService. Taps and deep links both go
 * through openDetails, which chooses the detail screen by feature flag, and the view type given at
 * construction decides which analytics event a tap sends.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyOffersService;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.ui.customviews.arcprogressview.ArcProgressView;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyAdvancedOfferDetailsActivity;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyNormalOfferDetailsActivity;
import com.cynovia.common.AppConfig;
import com.cynovia.common.Strings;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Date;

/**
 * Loyalty offer view item.
 */
public class LoyaltyOfferViewItem extends AbstractOfferViewItem {

    /**
     * The offer item to show.
     */
    private LoyaltyOffer offer;

    /**
     * Returns the wrapped LoyaltyOffer itself, typed as Object, so callers must cast it.
     */
    @Override
    public final Object getItem() {
        return offer;
    }

    /**
     * No null check: every other method dereferences offer, so a null item fails on first use.
     */
    public LoyaltyOfferViewItem(ViewType viewType, LoyaltyOffer item) {
        super(viewType);
        this.offer = item;
    }

    @Override
    public final ListItemType getListItemType() {
        return ListItemType.LOYALTY_OFFER_LIST_ITEM;
    }

    @Override
    public final Date getEndDate() {
        return offer.getEndDate();
    }

    @Override
    public final Date getStartDate() {
        return offer.getStartDate();
    }

    @Override
    public final void openOffer(Context context) {
        openDetails(context);

        // Details open before the event is sent. DashboardCard taps send the dashboard event; any
        // other view type, including OfferList, sends the my-offers list event, each keyed by
        // promotion id.
        if (viewType == ViewType.DashboardCard) {
            GAEvent.DashboardMyOffersClickCardImageLoyaltyOffer.send(offer.getPromotionId());
        } else {
            GAEvent.MyOffersMyOffersOpenOfferLoyaltyOffer.send(offer.getPromotionId());
        }
    }

    /**
     * Deep links ignore viewType and send the deep-linking event after opening details; the
     * BaseActivity serves as the Context for the launch.
     */
    @Override
    public final void openDeepLinkOffer(BaseActivity activity) {
        openDetails(activity);
        GAEvent.DeepLinkingMyOffersOpenOfferLoyaltyOffer.send(offer.getPromotionId());
    }

    /**
     * Open the loyalty offer details
     *
     * @param context The context where the activity to open is launched
     */
    private void openDetails(Context context) {
        // With the AdvancedOffers feature on, the advanced detail activity opens; otherwise the
        // normal one does. Both receive the same offer.
        if (ZalmevoConfig.isFeatureEnabled(FeatureEnum.AdvancedOffers)) {
            MyAdvancedOfferDetailsActivity.start(context, offer);
        } else {
            MyNormalOfferDetailsActivity.start(context, offer);
        }
    }

    @Override
    public final View inflateView(LayoutInflater inflater, final ViewGroup container) {
        // Inflated without a parent, so the inflater does not apply the root's layout attributes;
        // the view is attached to the container at the end and returned to the caller.
        final View view = inflater.inflate(R.layout.layout_pager_image_item, null);
        final PagerItemHolder holder = new PagerItemHolder(view);
        // The listener is set before the image URL, so loading changes caused by setImageUrl reach
        // it. It hides the progress container while loading and shows it again afterwards.
        holder.offerImageView.setListener(new PhoenixImageView.ImageLoaderListener() {
            @Override
            public void imageLoadingChange(boolean isLoading) {
                holder.offerContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            }
        });
        holder.offerImageView.setImageUrl(offer.getSmartOnlinePromotion().getMainImageUrl(), R.drawable.placeholder,
                R.drawable.placeholder);
        holder.offerTitle.setText(offer.getSmartOnlinePromotion().getTitle());
        // When on-screen debugging is allowed, the promotion id is prefixed to the title: id 4711
        // with title Car wash becomes "4711 Car wash".
        if (AppConfig.settings.isAllowDebugOnScreen()) {
            holder.offerTitle.setText(offer.getPromotionId() + " " + holder.offerTitle.getText());
        }
        // The arc panel is configured for every offer, even when a later branch hides it.
        holder.offerProgressView.configureImagePanel(offer.getSmartOnlinePromotion().getAcceptedStatus(), offer.getStartDate(), offer.getEndDate(), null);

        // Awarded is tested first, so an offer that is both awarded and expired shows the awarded
        // state. The gradient's enabled flag is true here and false for expired, the only
        // difference between those two card states.
        if (LoyaltyOffersService.isAwarded(offer)) {
            holder.gradientView.setVisibility(View.VISIBLE);
            holder.gradientView.setEnabled(true);
            holder.offerStatus.setVisibility(View.GONE);
            holder.offerProgressView.setVisibility(View.GONE);
        } else if (LoyaltyOffersService.isExpired(offer)) {
            holder.offerStatus.setVisibility(View.GONE);
            holder.gradientView.setVisibility(View.VISIBLE);
            holder.offerProgressView.setVisibility(View.GONE);
            holder.gradientView.setEnabled(false);
        } else if (LoyaltyOffersService.isActivated(offer)) {
            holder.gradientView.setVisibility(View.GONE);
            holder.offerProgressView.setVisibility(View.VISIBLE);
            holder.offerStatus.setText(StringUtils.format(Strings.myOffersOfferDetails.textValidUntil, DateUtil.formatDate(offer.getEndDate())));
        } else {
            holder.gradientView.setVisibility(View.GONE);
            holder.offerStatus.setText(Strings.myOffersList.textActivateNow);
        }
        container.addView(view);
        return view;
    }


    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder) {

        // Only ListItemHolder rows are filled; any other holder type is left untouched.
        if (viewHolder instanceof ListItemHolder) {
            final ListItemHolder holder = (ListItemHolder) viewHolder;
            LoyaltyOffer offer = this.offer;
            // The listener calls openOffer on this item, so each bind replaces the row's previous
            // listener and a recycled row opens the offer it currently shows.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOffer(v.getContext());
                }
            };

            holder.imageItemView.setImageUrl(offer.getSmartOnlinePromotion().getMainImageUrl(), R.drawable.placeholder, R.drawable.placeholder);
            holder.titleItemView.setText(offer.getSmartOnlinePromotion().getTitle());
            if (AppConfig.settings.isAllowDebugOnScreen()) {
                holder.titleItemView.setText(offer.getPromotionId() + " " + holder.titleItemView.getText());
            }
            // Rows are recycled, so every branch sets the visibility of the validity text, arc,
            // gradient and expired/awarded view, leaving nothing from a previous offer visible.
            // Awarded is tested before expired.
            if (LoyaltyOffersService.isAwarded(offer)) {
                holder.gradientView.setVisibility(View.VISIBLE);
                holder.gradientView.setEnabled(true);
                holder.validityItemView.setVisibility(View.GONE);
                holder.arcProgressView.setVisibility(View.GONE);
                holder.expiredAwardedView.setVisibility(View.VISIBLE);
                // Awarded rows show the redeemed label and icon with the gradient enabled; expired
                // rows below show the expired label with the gradient disabled.
                holder.expiredAwardedTv.setText(Strings.myOffersOfferDetails.textRedeemed);
                holder.expiredAwardedIv.setImageResource(R.drawable.zalmevo_crm_offers_vink_icon);

            } else if (LoyaltyOffersService.isExpired(offer)) {
                holder.expiredAwardedView.setVisibility(View.VISIBLE);
                holder.gradientView.setVisibility(View.VISIBLE);
                holder.gradientView.setEnabled(false);
                holder.validityItemView.setVisibility(View.GONE);
                holder.arcProgressView.setVisibility(View.GONE);
                holder.expiredAwardedTv.setText(Strings.myOffersOfferDetails.textExpired);
                holder.expiredAwardedIv.setImageResource(R.drawable.zalmevo_crm_offers_cross_icon);

            } else if (LoyaltyOffersService.isActivated(offer)) {
                // Unlike the pager card, the arc is configured only in this branch; the other
                // branches just hide it.
                holder.arcProgressView.configureImagePanel(offer.getSmartOnlinePromotion().getAcceptedStatus(), offer.getStartDate(), offer.getEndDate(), null);
                holder.arcProgressView.setVisibility(View.VISIBLE);
                holder.validityItemView.setVisibility(View.VISIBLE);
                holder.gradientView.setVisibility(View.GONE);
                holder.expiredAwardedView.setVisibility(View.GONE);
                holder.validityItemView.setText(StringUtils.format(Strings.myOffersOfferDetails.textValidUntil, DateUtil.formatDate(offer.getEndDate())));
            } else {
                holder.validityItemView.setVisibility(View.VISIBLE);
                holder.validityItemView.setText(StringUtils.format(Strings.myOffersOfferDetails.textValidUntil, DateUtil.formatDate(offer.getEndDate())));
                holder.arcProgressView.setVisibility(View.GONE);
                holder.expiredAwardedView.setVisibility(View.GONE);
                holder.gradientView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public String toString() {
        return offer.getSmartOnlinePromotion().getTitle();
    }

    /**
     * Holding the pager item.
     */
    protected static class PagerItemHolder {
        /**
         * Package-visible fields so the ButterKnife injector can assign them. This holder is not a
         * RecyclerView.ViewHolder; it is used only by inflateView, whose image listener keeps a
         * reference to it.
         */
        @InjectView(R.id.card_image_view)
        PhoenixImageView offerImageView;
        @InjectView(R.id.offer_progress_container)
        ArcProgressView offerProgressView;
        @InjectView(R.id.pager_item_status)
        MGTextView offerStatus;
        @InjectView(R.id.pager_item_title)
        MGTextView offerTitle;
        @InjectView(R.id.gradient)
        View gradientView;
        @InjectView(R.id.progress_layout_container)
        View offerContainer;

        public PagerItemHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holding the offer list item.
     */
    public static class ListItemHolder extends RecyclerView.ViewHolder {

        /**
         * Bound views for one offer row. The recycler reuses the holder across offers, so
         * bindViewHolder resets their state on each bind.
         */
        @InjectView(R.id.offer_item_image)
        PhoenixImageView imageItemView;
        @InjectView(R.id.offer_item_title)
        MGTextView titleItemView;
        @InjectView(R.id.offer_item_validity)
        MGTextView validityItemView;
        @InjectView(R.id.offer_item_progress_container)
        ArcProgressView arcProgressView;
        @InjectView(R.id.offer_item_expired_awarded_view)
        View expiredAwardedView;
        @InjectView(R.id.offer_expired_awarded_iv)
        ImageView expiredAwardedIv;
        @InjectView(R.id.offer_expired_awarded_tv)
        MGTextView expiredAwardedTv;
        @InjectView(R.id.gradient)
        View gradientView;
        @InjectView(R.id.progress_layout_container)
        View offerContainer;

        /**
         * Constructor for the list item holder.
         *
         * @param v The view to init
         */
        public ListItemHolder(View v) {
            super(v);
            // Injection must come before setListener, which reads imageItemView. The listener is
            // attached once per holder and keeps toggling offerContainer for whatever image the
            // row later loads.
            ButterKnife.inject(this, v);
            imageItemView.setListener(new PhoenixImageView.ImageLoaderListener() {
                @Override
                public void imageLoadingChange(boolean isLoading) {
                    offerContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
                }
            });
        }
    }
}
