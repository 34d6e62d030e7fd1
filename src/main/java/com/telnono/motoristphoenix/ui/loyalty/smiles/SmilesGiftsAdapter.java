/*
 * Renders a header text row followed by one row per gift. Position 0 is always the header, and
 * position n maps to gifts index n-1, so the item count is the gift count plus one. Each gift
 * row's view type comes from its claimed or redeemed state. One of three GiftHolder subclasses
 * then adjusts the shared binding of title, image and description. A click on a gift row goes to
 * the registered listener with the gift read back from the row's tag.
 */
package com.telnono.motoristphoenix.ui.loyalty.smiles;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.motoristphoenix.business.SmilesGiftOffers;
import com.telnono.motoristphoenix.model.loyalty.smiles.SmilesGift;
import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SmilesGiftsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_GIFT = 1;
    private static int TYPE_CLAIMED = 2;
    private static int TYPE_REDEEMED = 3;

    private String headerText;
    private LayoutInflater inflater;
    private List<SmilesGift> gifts = new ArrayList<>();
    private OnGiftClickListener listener;
    /**
     * Set from offers.hasClaimedGifts on each showGifts call with offers; a call with null leaves
     * the previous value in place. ChangeGiftHolder reads it.
     */
    private boolean hasPersonalizedGifts = false;

    public SmilesGiftsAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
    }

    public final void setOnGiftClickListener(OnGiftClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Replaces the whole content. With null offers a single empty placeholder gift is added, so
     * the list then has two items: header and placeholder.
     */
    public final void showGifts(String text, SmilesGiftOffers offers)
    {
        headerText = text;
        gifts.clear();

        if (offers != null)
        {
            hasPersonalizedGifts = offers.hasClaimedGifts();
            gifts.addAll(offers.getGifts());
        }
        else
        {
            gifts.add(SmilesGift.createEmptyGift());
        }

        notifyDataSetChanged();
    }

    /**
     * Shifts by one to skip the header; position 0 must not be passed or index -1 is read.
     */
    private SmilesGift getGiftAt(int position)
    {
        return gifts.get(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_HEADER)
        {
            View textView = inflater.inflate(R.layout.row_smiles_gifts_text, parent, false);
            viewHolder = new TextHolder(textView);
        }
        else
        {
            // All gift types share one row layout; the holder subclasses differ only in which
            // fields they show and fill.
            final View gift = inflater.inflate(R.layout.row_smiles_gifts_gift, parent, false);
            if (viewType == TYPE_GIFT)
            {
                viewHolder = new ChangeGiftHolder(gift);
            }
            else if (viewType == TYPE_CLAIMED)
            {
                viewHolder = new ValidGiftHolder(gift);
            }
            else
            {
                viewHolder = new RedeemedGiftHolder(gift);
            }
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position)
    {
        // Stable ids are enabled by the activity, so each productId must parse as a long and be
        // unique across gifts; a non-numeric id throws NumberFormatException. The header uses -1.
        return position == 0 ? -1 : Long.parseLong(getGiftAt(position).getProductId());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position)
    {
        int type = getItemViewType(position);

        if (type == TYPE_HEADER)
        {
            ((TextHolder)holderView).setText(headerText);
        }
        else
        {
            ((GiftHolder)holderView).bind(getGiftAt(position));
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        int type;

        if (position == 0)
        {
            type = TYPE_HEADER;
        }
        else
        {
            final SmilesGift gift = getGiftAt(position);
            // Claimed is tested before redeemed, so a gift reporting both is shown with the
            // claimed layout.
            type = gift.isClaimed() ? TYPE_CLAIMED : gift.isRedeemed() ? TYPE_REDEEMED : TYPE_GIFT;
        }

        return type;
    }

    @Override
    public int getItemCount()
    {
        return gifts.size() + 1;
    }

    public interface OnGiftClickListener
    {
        void onGiftClicked(SmilesGift gift, GiftHolder holderView);
    }

    private class TextHolder extends RecyclerView.ViewHolder
    {
        private TextView textView;

        public TextHolder(View itemView)
        {
            super(itemView);
            // Requires the header row layout's root view to be a TextView.
            textView = (TextView)itemView;
        }

        public final void setText(String text)
        {
            textView.setText(text);
        }
    }

    public abstract class GiftHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView titleView;
        public TextView dateView;
        public TextView descriptionView;
        public TextView statusView;
        public PhoenixImageView imageView;

        public GiftHolder(View itemView)
        {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.row_smiles_gift_title);
            dateView = (TextView)itemView.findViewById(R.id.row_smiles_gift_date);
            descriptionView = (TextView)itemView.findViewById(R.id.row_smiles_gift_description);
            statusView = (TextView)itemView.findViewById(R.id.row_smiles_gift_status);
            imageView = (PhoenixImageView)itemView.findViewById(R.id.row_smiles_gift_image);

            // The whole row is clickable; the gift is taken from the tag set in bind, so a click
            // before binding passes null.
            itemView.setOnClickListener(this);
        }

        public void bind(SmilesGift gift)
        {
            String imageUrl = gift.getImage();
            // Redeemed gifts show their redeemed title instead of the normal one.
            titleView.setText(gift.isRedeemed() ? gift.getRedeemedTitle() : gift.getTitle());
            // Placeholder gifts show their change-gift text; all others default to the
            // not-activated status, which subclasses may replace or hide.
            descriptionView.setText(gift.isEmptyGift() ? gift.getChangeGift() : T.smilesGifts.statusNoActivated);

            // Image choice: a placeholder gift gets the fixed empty image, a gift with a URL loads
            // it over the placeholder, and a gift without one keeps the placeholder.
            if (gift.isEmptyGift())
            {
                imageView.setImageResource(R.drawable.smiles_empty_image);
            }
            else if (!StringUtils.isEmpty(imageUrl))
            {
                imageView.setImageUrl(R.drawable.placeholder_sl, imageUrl);
            }
            else
            {
                imageView.setImageResource(R.drawable.placeholder_sl);
            }
            itemView.setTag(gift);
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                listener.onGiftClicked((SmilesGift)itemView.getTag(), this);
            }
        }
    }

    private class ChangeGiftHolder extends GiftHolder
    {
        public ChangeGiftHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public final void bind(SmilesGift gift)
        {
            super.bind(gift);
            this.descriptionView.setVisibility(View.VISIBLE);
            // Once any gift in the offers is claimed, unclaimed gifts show their change-gift text
            // instead of the not-activated status.
            if (hasPersonalizedGifts)
            {
                this.descriptionView.setText(gift.getChangeGift());
            }
            this.statusView.setVisibility(View.GONE);
        }
    }

    private class ValidGiftHolder extends GiftHolder
    {
        public ValidGiftHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public final void bind(SmilesGift gift)
        {
            super.bind(gift);
            Date endDate = gift.getValidTo();
            // Visibility is set in both directions because recycled rows of this type may come
            // from a gift with a different date state.
            this.dateView.setVisibility(endDate != null ? View.VISIBLE : View.GONE);
            if (endDate != null)
            {
                // The end date is formatted as day/month/four-digit year in the device locale and
                // inserted into the translated endDate template.
                this.dateView.setText(StringUtils.format(T.smilesGifts.endDate, new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(endDate)));
            }
            this.descriptionView.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(gift.getOpenDetails());
            this.statusView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.davy_grey));
        }
    }

    private class RedeemedGiftHolder extends GiftHolder
    {
        public RedeemedGiftHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public final void bind(SmilesGift gift)
        {
            super.bind(gift);
            // Redeemed rows show only title, image and the green redeemed status; date and
            // description are hidden.
            this.dateView.setVisibility(View.GONE);
            this.descriptionView.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(T.smilesGifts.statusRedeemed);
            this.statusView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.live_green));
        }
    }
}
