/*
 * Adapts an AbsListView to ListViewAccessor by forwarding each call to the wrapped view. It adds
 * two behaviours of its own: header counts are reported only for ListView, and scrolling is
 * smooth.
 */
package app.listview;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AbsListViewWrapper implements ListViewAccessor {

    private final AbsListView listView;

    public AbsListViewWrapper(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    public int getHeaderCount() {
        // Only ListView supports header views, so other AbsListView subclasses such as GridView
        // report 0. Data positions then equal adapter positions.
        return listView instanceof ListView ? ((ListView) listView).getHeaderViewsCount() : 0;
    }

    @Override
    public View getChildView(int position) {
        return listView.getChildAt(position);
    }

    @Override
    public int getChildCount() {
        return listView.getChildCount();
    }

    @Override
    public int getPositionOf(View child) {
        return listView.getPositionForView(child);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Uses smoothScrollBy, so x is ignored by the platform call, y is taken as pixels, and the
        // scroll animates rather than jumping.
        listView.smoothScrollBy(x, y);
    }

    @Override
    public int getFirstVisible() {
        return listView.getFirstVisiblePosition();
    }

    @Override
    public int getCount() {
        return listView.getCount();
    }

    @Override
    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    @Override
    public int getLastVisible() {
        return listView.getLastVisiblePosition();
    }

    @Override
    public AbsListView getListView() {
        return listView;
    }
}
