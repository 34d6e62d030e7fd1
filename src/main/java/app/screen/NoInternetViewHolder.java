/*
 * Holds the views of the no-internet warning, all looked up once from a given container and
 * exposed as final fields.
 */
package app.screen;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class NoInternetViewHolder {

    public final MGTextView noInternetHeader;
    public final LinearLayout noInternetWarning;
    public final ImageView noInternetImage;
    public final MGTextView noInternetTitle;
    public final View noInternetSeparator;
    public final MGTextView noInternetText;

    /**
     * Lookups search only inside view, so callers pass the no-internet container. NewsViewHolder,
     * for example, passes layout_no_internet_container.
     */
    public NoInternetViewHolder(Activity activity, View view) {
        noInternetHeader = (MGTextView) view.findViewById(R.id.no_internet_header);
        noInternetWarning = (LinearLayout) view.findViewById(R.id.no_internet_warning);
        noInternetImage = (ImageView) view.findViewById(R.id.no_internet_image_view);
        noInternetTitle = (MGTextView) view.findViewById(R.id.no_internet_title);
        // A plain View, because the separator needs no widget-specific calls.
        noInternetSeparator = view.findViewById(R.id.no_internet_separator);
        noInternetText = (MGTextView) view.findViewById(R.id.no_internet_text);
    }
}
