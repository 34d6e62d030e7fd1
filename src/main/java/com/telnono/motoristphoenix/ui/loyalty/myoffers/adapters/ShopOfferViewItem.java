/*
 * Adapts a ShopOfferItem to the offer-item interface that lists and pagers use. The dates and the
 * item come straight from the offer, and both open methods start the shop offer details screen.
 * inflateView builds and attaches a pager page, and bindViewHolder fills a recycled list row.
 * Expiry is checked through ShopOffersService.isExpired each time a view is filled, and both views
 * share the validity text built by validity().
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.Strings;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.business.ShopOffersService;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyShopOfferDetailsActivity;

import java.util.Date;

/**
 * A shop offer in the offer lists and pagers: its image, title and validity, greyed out once
 * expired; a tap opens its details.
 */
public class ShopOfferViewItem extends AbstractOfferViewItem {

    /**
     * Set once; every getter and both views read from it.
     */
    private final ShopOfferItem offer;

    public ShopOfferViewItem(ViewType viewType, ShopOfferItem offer) {
        super(viewType);
        this.offer = offer;
    }

    @Override
    public ListItemType getListItemType() {
        return ListItemType.SHOP_OFFER_LIST_ITEM;
    }

    @Override
    public Date getStartDate() {
        return offer.getStartDate();
    }

    @Override
    public Date getEndDate() {
        // Drives the ordering in OfferListFactory.createAllItems, where a null end date sorts
        // last, as well as the validity text.
        return offer.getEndDate();
    }

    @Override
    public void openOffer(Context context) {
        MyShopOfferDetailsActivity.start(context, offer);
    }

    @Override
    public void openDeepLinkOffer(BaseActivity activity) {
        // A deep link opens the same details screen as a tap, with the activity used as the
        // context.
        MyShopOfferDetailsActivity.start(activity, offer);
    }

    @Override
    public Object getItem() {
        return offer;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the root's layout parameters from the layout file are not
        // applied; the view is attached to the container below.
        View view = inflater.inflate(R.layout.layout_pager_image_item, null);
        LoyaltyOfferViewItem.PagerItemHolder holder = new LoyaltyOfferViewItem.PagerItemHolder(view);
        holder.offerImageView.setImageUrl(offer.getDetailImageUrl(), R.drawable.placeholder, R.drawable.placeholder);
        holder.offerTitle.setText(offer.getTitle());
        // Shop offers have no progress, so the pager's progress view is hidden.
        holder.offerProgressView.setVisibility(View.GONE);
        // An expired offer gets the gradient overlay, while its validity text is still shown on
        // the page.
        holder.gradientView.setVisibility(ShopOffersService.isExpired(offer) ? View.VISIBLE : View.GONE);
        holder.offerStatus.setText(validity());
        // The page is attached here, as a pager page must be, and the same view is returned as its
        // key.
        container.addView(view);
        return view;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast requires a ListItemHolder, which is the only holder type OffersAdapter creates.
        LoyaltyOfferViewItem.ListItemHolder holder = (LoyaltyOfferViewItem.ListItemHolder) viewHolder;
        holder.imageItemView.setImageUrl(offer.getListImageUrl(), R.drawable.placeholder, R.drawable.placeholder);
        holder.titleItemView.setText(offer.getTitle());
        // Every visibility is set in both cases because the holder is recycled and may last have
        // shown an expired or a loyalty offer.
        holder.arcProgressView.setVisibility(View.GONE);
        boolean expired = ShopOffersService.isExpired(offer);
        holder.gradientView.setVisibility(expired ? View.VISIBLE : View.GONE);
        holder.expiredAwardedView.setVisibility(expired ? View.VISIBLE : View.GONE);
        // The label is set even when hidden, so an expired binding always shows this text.
        holder.expiredAwardedTv.setText(Strings.myOffersOfferDetails.textExpired);
        // Expired rows show the expired label in place of the validity line, whose text is still
        // set below.
        holder.validityItemView.setVisibility(expired ? View.GONE : View.VISIBLE);
        holder.validityItemView.setText(validity());
        // A new listener replaces the one from the row's previous binding, and the tap opens the
        // offer with the row's own context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOffer(v.getContext());
            }
        });
    }

    private String validity() {
        // Fills the textValidUntil template with the formatted end date.
        return StringUtils.format(Strings.myOffersOfferDetails.textValidUntil, DateUtil.formatDate(offer.getEndDate()));
    }
}
