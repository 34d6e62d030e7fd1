package app.listview;

import android.view.View;

/**
 * Static lookups that translate between visible child views and dataset indexes.
 */
public class ListViewHelper {

	/**
	 * Returns the first visible item that matches a position index. The position index is always the
	 * dataset index, so to retrieve the actual data position we have to account for header views, if
	 * they are present. If not, they are returned as null views, because header views do not correspond
	 * to any data adapter view.
	 */
    public static View findViewAtPosition(ListViewAccessor listView, int position) {
        View itemView = null;

        int visibleChildCount = listView.getChildCount();

        // The loop stops at the first match. It returns null when no visible row maps to position,
        // and header rows never match a valid index.
        for (int i = 0; i < visibleChildCount && itemView == null; i++) {
            final View child = listView.getChildView(i);

            if (child == null) {
                continue;
            }

            int listIndex = getDataPosition(listView, child);
            if (listIndex != position) {
                continue;
            }

            itemView = child;
        }
        return itemView;
    }

	public static int getDataPosition(ListViewAccessor listView, View view) {
		// Turns an adapter position into a dataset index. For example, with 2 headers, position 5
		// becomes 3. Header rows come out negative.
		return listView.getPositionOf(view) - listView.getHeaderCount();
	}

}
