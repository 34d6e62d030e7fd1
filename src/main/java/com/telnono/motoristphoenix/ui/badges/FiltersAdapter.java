/*
 * Builds a flat list of filter rows once, in the constructor, and binds every row to the same
 * checkbox layout, reading each checkmark from the BadgeFilter it was given. rows and types are
 * parallel lists filled together by addRow(), so one position indexes both. A tap goes from
 * FilterViewHolder.onClick to onRowClicked(), which changes the shared filter and rebinds every
 * row. getFilters() returns that same filter object, edited in place.
 */
package com.telnono.motoristphoenix.ui.badges;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.model.badges.BadgeFilter;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the badges filter screen: a status section (all, locked, unlocked) and a feature section
 * (all features, then each category). Tapping a row changes the filter it was given.
 */
public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.FilterViewHolder> {

    /**
     * View types kept in types; all four inflate the same layout and differ only in how the row is
     * bound and what a tap does.
     */
    private static final int HEADER = 0;
    private static final int STATUS = 1;
    private static final int ALL_CATEGORIES = 2;
    private static final int CATEGORY = 3;

    private final LayoutInflater inflater;
    private final BadgeFilter filters;
    /**
     * Holds a String for header, all-features and category rows and a BadgeFilter.Status for
     * status rows; onBindViewHolder and onRowClicked cast by the type stored at the same position.
     */
    private final List<Object> rows = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    public FiltersAdapter(Context context, BadgeFilter filters) {
        this.inflater = LayoutInflater.from(context);
        this.filters = filters;
        // Order: status header, each Status in enum order, feature header, the all-features row,
        // then each category. Were there three statuses and two categories, positions would be 0
        // header, 1 to 3 statuses, 4 header, 5 all features, 6 and 7 categories.
        addRow(HEADER, T.badgesFilterScreen.filterByStatus);
        for (BadgeFilter.Status status : BadgeFilter.Status.values()) {
            addRow(STATUS, status);
        }
        addRow(HEADER, T.badgesFilterScreen.filterByFeature);
        addRow(ALL_CATEGORIES, T.badgesFilterScreen.featureFilterAll);
        // Categories are read only here, so a category the filter gains later gets no row.
        for (String category : filters.getAllCategories()) {
            addRow(CATEGORY, category);
        }
    }

    private void addRow(int type, Object row) {
        types.add(type);
        rows.add(row);
    }

    public BadgeFilter getFilters() {
        return filters;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(inflater.inflate(R.layout.row_filter_checker, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        Object row = rows.get(position);
        int type = types.get(position);
        // Header rows keep false, and their checker is hidden below anyway.
        boolean selected = false;
        if (type == STATUS) {
            BadgeFilter.Status status = (BadgeFilter.Status) row;
            holder.name.setText(statusName(status));
            // Compared by identity with the filter's single status, so at most one status row
            // shows checked.
            selected = filters.getStatus() == status;
        } else {
            holder.name.setText((String) row);
            if (type == ALL_CATEGORIES) {
                selected = filters.areAllCategoriesSelected();
            } else if (type == CATEGORY) {
                selected = filters.isSelected((String) row);
            }
        }
        holder.checker.setVisibility(type == HEADER ? View.GONE : View.VISIBLE);
        holder.checker.setImageResource(selected ? R.drawable.check_box_filters_active : R.drawable.check_box_filters);
    }

    /**
     * Any status other than LOCKED and UNLOCKED gets the "all" text.
     */
    private static String statusName(BadgeFilter.Status status) {
        switch (status) {
            case LOCKED:
                return T.badgesFilterScreen.statusFilterLocked;
            case UNLOCKED:
                return T.badgesFilterScreen.statusFilterUnlocked;
            default:
                return T.badgesFilterScreen.statusFilterAll;
        }
    }

    private void onRowClicked(int position) {
        Object row = rows.get(position);
        switch (types.get(position)) {
            case STATUS:
                filters.setStatus((BadgeFilter.Status) row);
                break;
            case ALL_CATEGORIES:
                // Walks a copy of the selected categories, so the loop is unaffected if
                // deselectCategory() changes the list that was returned.
                for (String category : new ArrayList<>(filters.getSelectedCategories())) {
                    filters.deselectCategory(category);
                }
                break;
            case CATEGORY:
                // Toggles the tapped category: a checked one is deselected, an unchecked one
                // selected.
                if (filters.isSelected((String) row)) {
                    filters.deselectCategory((String) row);
                } else {
                    filters.selectCategory((String) row);
                }
                break;
            default:
                // Header taps return here without rebinding anything.
                return;
        }
        // Rebinds all rows because one tap can change the checkmark of rows other than the tapped
        // one, such as the status chosen before.
        notifyDataSetChanged();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final ImageView checker;

        FilterViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name_filter);
            checker = (ImageView) itemView.findViewById(R.id.selecter_filter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes back while the holder is not, or no longer, at a position in the
            // adapter; such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                onRowClicked(position);
            }
        }
    }
}
