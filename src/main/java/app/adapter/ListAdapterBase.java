/*
 * Sends every adapter query, view creation and observer registration to a wrapped BaseAdapter, so
 * decorators can be stacked on one another. The list view accessor is kept here and passed down to
 * every nested ListAdapterBase, so each layer of a stack sees the same list view. Both setListView
 * overloads go through setAbsListView; the AbsListView one first wraps the view in
 * AbsListViewWrapper.
 */
package app.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.listview.AbsListViewWrapper;
import app.listview.ListViewAccessor;

/**
 * Adapter that wraps another adapter: data, views and change notifications come from the wrapped
 * one. Subclasses add behaviour (e.g. animations) and need the list view it serves.
 */
public abstract class ListAdapterBase extends BaseAdapter {

    private final BaseAdapter wrappedAdapter;
    private ListViewAccessor absListView;

    protected ListAdapterBase(BaseAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public BaseAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setListView(AbsListView listView) {
        setAbsListView(new AbsListViewWrapper(listView));
    }

    public void setListView(ListViewAccessor listView) {
        setAbsListView(listView);
    }

    /**
     * Recurses only while the wrapped adapter is itself a ListAdapterBase, so calling this on the
     * outermost decorator sets the accessor on each layer down to the first plain adapter.
     */
    public void setAbsListView(ListViewAccessor listView) {
        absListView = listView;
        if (wrappedAdapter instanceof ListAdapterBase) {
            ((ListAdapterBase) wrappedAdapter).setAbsListView(listView);
        }
    }

    /**
     * Null until one of the setters has run.
     */
    public ListViewAccessor getAbsListView() {
        return absListView;
    }

    @Override
    public int getCount() {
        return wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return wrappedAdapter.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    /**
     * Observers are registered on the wrapped adapter, so its change notifications reach views
     * bound to this wrapper with no forwarding step here.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        wrappedAdapter.notifyDataSetChanged();
    }
}
