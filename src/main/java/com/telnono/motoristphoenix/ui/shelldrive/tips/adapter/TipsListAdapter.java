/*
 * Feeds a ListView from a flat list of DriveTipListItem rows, with headers and tips mixed.
 * setItems replaces the adapter's own list and refreshes the view. The two view types keep header
 * TextViews and inflated tip rows in separate recycling pools, so each kind is only given its own
 * kind to reuse. Headers report as disabled, so they cannot be clicked or selected.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tips.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.common.model.global.ShelldriveTip;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.ui.shelldrive.tips.model.DriveTipListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The driving tips, grouped under their category headers.
 */
public class TipsListAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TIP = 1;

    private final Context context;
    /**
     * The adapter's own copy; later changes to the caller's list have no effect until setItems is
     * called again.
     */
    private final List<DriveTipListItem> items = new ArrayList<>();

    public TipsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The old rows are dropped before the new ones are added, so the list is replaced, not
     * appended to; a null list throws at addAll.
     */
    public void setItems(List<DriveTipListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Unlike getItem, this checks bounds and returns null for an out-of-range position, such as
     * one shifted by a list header or footer.
     */
    public DriveTipListItem getTipItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a tip after setItems reorders the
        // rows.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns: TYPE_HEADER (0) and
        // TYPE_TIP (1).
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader() ? TYPE_HEADER : TYPE_TIP;
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isHeader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriveTipListItem item = items.get(position);
        if (item.isHeader()) {
            // Reuses convertView only when it is a TextView; otherwise it creates a new header.
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            header.setText(item.getHeaderTitle());
            return header;
        }
        // Because the list recycles per view type, a non-null convertView here is an earlier tip
        // row with the expected child ids.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_drive_tip, parent, false);
        // Rows that are not headers are expected to carry a tip; a null tip would throw below.
        ShelldriveTip tip = item.getTip();
        ((PhoenixImageView) view.findViewById(R.id.drive_tip_row_image)).setImageUrl(tip.getThumbnail());
        ((TextView) view.findViewById(R.id.drive_tip_row_title)).setText(tip.getLocalizedName() != null ? tip.getLocalizedName() : tip.getName());
        ((TextView) view.findViewById(R.id.drive_tip_row_subtitle)).setText(tip.getSubtitle());
        return view;
    }
}
