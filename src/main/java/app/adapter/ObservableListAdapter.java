/*
 * Abstract adapter over a list of items. It can insert an item at a position, and each change
 * notification goes to its own observers and also to a parent adapter when one is set.
 */
package app.adapter;

import android.widget.BaseAdapter;

import app.listview.ItemInserter;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableListAdapter<T> extends BaseAdapter implements ItemInserter<T> {
    // also notified whenever this adapter's data changes
    private BaseAdapter parentAdapter;
    private final List<T> items;

    /**
     * A null list is replaced by an empty ArrayList, so getCount and getItem never deal with null.
     * A non-null list is kept by reference, so changes made to it from outside show up without a
     * notification.
     */
    protected ObservableListAdapter(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public void add(int i, T item) {
        // The index must be in 0..size, or List.add throws before any notification is sent.
        items.add(i, item);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }
}
