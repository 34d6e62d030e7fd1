/*
 * Defines the contract for one offer entry, so pagers and lists can treat offers alike. Each item
 * reports its list type and validity dates, opens its own detail screen, and either builds a pager
 * view or fills a recycler holder.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.ui.BaseActivity;

import java.util.Date;

/**
 * Offer View item abstract class
 */
public abstract class AbstractOfferViewItem {

    public enum ViewType {
        DashboardCard, OfferList
    }

    public enum ListItemType {
        LOYALTY_OFFER_LIST_ITEM,
        SHOP_OFFER_LIST_ITEM
    }

    /**
     * Set by the constructor; LoyaltyOfferViewItem reads it in openOffer to choose which analytics
     * event a tap sends.
     */
    protected ViewType viewType;

    public AbstractOfferViewItem(ViewType viewType) {
        this.viewType = viewType;
    }

    public abstract ListItemType getListItemType();

    public abstract Date getStartDate();

    public abstract Date getEndDate();

    public abstract void openOffer(Context context);

    public abstract void openDeepLinkOffer(BaseActivity activity);

    public abstract Object getItem();

    public abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder);
}
