/*
 * Binds motorsports experiences to rows inflated from a layout. Each view holder finds its views
 * once and binds the item's image, title and minutes:seconds length. A tap passes the item and its
 * holder to the listener, and a separator shows under every row except the last.
 */
package com.telnono.motoristphoenix.ui.motorsports.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.model.motorsports.IMsExperience;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per motorsports experience: its image, title and length.
 */
public class ExperienceListAdapter extends RecyclerView.Adapter<ExperienceListAdapter.ExperienceViewHolder> {

    public interface AdapterListener {
        void onItemClicked(IMsExperience item, ExperienceViewHolder vh);
    }

    private final LayoutInflater inflater;
    /**
     * A private copy that setItems replaces, so later changes to the caller's list are not seen.
     */
    private final List<IMsExperience> items = new ArrayList<>();
    private AdapterListener listener;

    public ExperienceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void setItems(List<IMsExperience> experiences) {
        items.clear();
        items.addAll(experiences);
        notifyDataSetChanged();
    }

    @Override
    public ExperienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves adding the row to the RecyclerView.
        return new ExperienceViewHolder(inflater.inflate(R.layout.row_motorsport_experience, parent, false));
    }

    @Override
    public void onBindViewHolder(ExperienceViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
        // With three items, positions 0 and 1 show the separator and position 2, the last, hides
        // it.
        holder.separator.setVisibility(position < items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ExperienceViewHolder extends RecyclerView.ViewHolder {
        public final PhoenixImageView imageView;
        public final TextView titleView;
        public final TextView infoView;
        public final View separator;

        public ExperienceViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder rather than on each bind.
            imageView = (PhoenixImageView) itemView.findViewById(R.id.ms_experience_image);
            titleView = (TextView) itemView.findViewById(R.id.ms_experience_title);
            infoView = (TextView) itemView.findViewById(R.id.ms_experience_info);
            separator = itemView.findViewById(R.id.ms_experience_separator);
        }

        public void bind(final IMsExperience item, final AdapterListener listener) {
            imageView.setImageUrl(R.drawable.dashboard_card_loading_beta, item.getImage());
            titleView.setText(item.getTitle());
            // Joins the minute and second strings with a colon, as the item formats them.
            infoView.setText(item.getMinutesAsString() + ":" + item.getSecondsAsString());
            // The listener is captured at bind time, so one set later reaches only rows bound
            // afterwards.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The holder is passed along so the listener can reach the row's views.
                        listener.onItemClicked(item, ExperienceViewHolder.this);
                    }
                }
            });
        }
    }
}
