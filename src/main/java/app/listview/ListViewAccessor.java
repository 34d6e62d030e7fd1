/*
 * Lets code work with any list widget through positions, child views, header counts, scrolling and
 * the adapter, without depending on its concrete type.
 */
package app.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface ListViewAccessor {

	int getHeaderCount();

	View getChildView(int index);

	int getChildCount();

	int getPositionOf(View child);

	ViewGroup getListView();

	void scrollBy(int x, int y);

	int getFirstVisible();

	int getCount();

	ListAdapter getAdapter();

	int getLastVisible();

}
