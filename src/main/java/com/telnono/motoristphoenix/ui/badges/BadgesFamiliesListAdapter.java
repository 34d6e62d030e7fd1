/*
 * Builds a vertical list that alternates family-name headers with horizontal rows of that family's
 * badges, and ends with one blank footer. setFamilies flattens a family-to-badges map into two
 * parallel lists in the map's iteration order. Family i has its header at position 2i and its row
 * at 2i+1, and the footer sits at 2n. Each row owns a nested BadgesAdapter that picks up the click
 * listener each time the row is bound.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.model.badges.Badge;
import com.cynovia.common.model.badges.BadgeFamily;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BadgesFamiliesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The view types for a family header, a badge row and the end footer.
     */
    private static int VIEW_TYPE_HEADER = 0;
    private static int VIEW_TYPE_ITEM = 1;
    private static int VIEW_TYPE_FOOTER = 2;

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class BadgesListViewHolder extends RecyclerView.ViewHolder {
        private BadgesAdapter adapter;

        public BadgesListViewHolder(View itemView) {
            super(itemView);
            RecyclerView recyclerView = (RecyclerView) itemView;
            // Each row is itself a RecyclerView that scrolls horizontally. Its adapter is created
            // once per holder and reused across binds.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new BadgesAdapter(itemView.getContext());
            recyclerView.setAdapter(adapter);
        }

        /**
         * The listener is read at bind time, so a listener set after rows were created reaches
         * them when they are next bound. Items are replaced wholesale, not merged.
         */
        public final void bindBadges(List<Badge> items) {
            adapter.setOnBadgeClickListener(listener);
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * These lists are parallel: index i in both belongs to the same family.
     */
    private List<String> titles = new ArrayList<>();
    private List<List<Badge>> badgeLists = new ArrayList<>();


    private BadgesAdapter.OnBadgeClickListener listener;

    private LayoutInflater inflater;
    private int footerHeight;

    public BadgesFamiliesListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        footerHeight = context.getResources().getDimensionPixelSize(R.dimen.list_footer_height);
    }

    public final void setFamilies(final Map<BadgeFamily, List<Badge>> items) {
        titles.clear();
        badgeLists.clear();

        // Family order follows the map's iteration order; a LinkedHashMap, for example, keeps
        // insertion order.
        for (Map.Entry<BadgeFamily, List<Badge>> entry : items.entrySet()) {
            titles.add(entry.getKey().getName());
            badgeLists.add(entry.getValue());
        }

        notifyDataSetChanged();
    }

    public final void setBadgeListener(final BadgesAdapter.OnBadgeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            holder = new HeaderViewHolder(inflater.inflate(R.layout.row_badges_list_header, parent, false));
        } else if (viewType == VIEW_TYPE_FOOTER) {
            // The footer is a plain View of footerHeight pixels that only adds space at the end of
            // the list.
            View view = new View(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = footerHeight;
            view.setLayoutParams(params);
            holder = new FooterViewHolder(view);
        } else {
            holder = new BadgesListViewHolder(inflater.inflate(R.layout.row_badges_list_item, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is checked first because its position is even too. With 3 families, positions
        // 0, 2 and 4 are headers, 1, 3 and 5 are rows, and 6 is the footer.
        return position == badgeLists.size() * 2 ? VIEW_TYPE_FOOTER : position % 2 == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Halves the position and truncates, so a header and its row share an index: positions 4
        // and 5 both map to family 2.
        int fixedPosition = (int) (position / 2.0f);

        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            String title = titles.get(fixedPosition);
            ((TextView) headerHolder.itemView).setText(title.toUpperCase());
        } else if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            BadgesListViewHolder badgeViewHolder = (BadgesListViewHolder) holder;
            badgeViewHolder.bindBadges(badgeLists.get(fixedPosition));
        }
    }


    @Override
    public int getItemCount() {
        // Two entries per family plus the footer; an empty map gives a count of 1, just the
        // footer.
        return titles.size() * 2 + 1;
    }
}
