/*
 * Holds the views of an empty-state layout. Each one is looked up once, in the constructor, inside
 * the given root view.
 */
package app.screen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class EmptyViewHolder {

    public final ViewGroup emptyLayout;
    public final ImageView emptyImage;
    public final MGTextView emptyTitle;
    public final View emptySeparator;
    public final MGTextView emptyText;

    /**
     * The lookups search only inside view, so it must be the empty-state container. An id that is
     * missing leaves its field null, and a view of another type throws ClassCastException.
     */
    public EmptyViewHolder(Activity activity, View view) {

        emptyLayout = (ViewGroup) view.findViewById(R.id.empty_layout_container);
        emptyImage = (ImageView) view.findViewById(R.id.empty_image_view);
        emptyTitle = (MGTextView) view.findViewById(R.id.empty_title);
        // Kept as a plain View because only its visibility or layout is needed, not a specific
        // widget type.
        emptySeparator = view.findViewById(R.id.empty_separator);
        emptyText = (MGTextView) view.findViewById(R.id.empty_text);
    }
}
