/*
 * Shows and hides the offline notices inside a screen's root view: a header strip with a prompt,
 * and a fuller warning with an image, a title and a caller-supplied description. Each method looks
 * the views up by id and does nothing when the container is absent from the layout.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

public class NoInternetViews {

    private static void hideKeyboard(Activity activity) {
        // Hiding needs the window token of the focused view; with no focus or no input service
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusView = activity.getCurrentFocus();
        if (imm != null && currentFocusView != null) {
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    public static void hideNoInternetViews(View rootView) {
        View noInternetHeader = rootView.findViewById(R.id.no_internet_header);
        if (noInternetHeader != null) {
            // GONE also frees the space the notice took in the layout.
            noInternetHeader.setVisibility(View.GONE);
        }
        View noInternetWarning = rootView.findViewById(R.id.no_internet_warning);
        if (noInternetWarning != null) {
            noInternetWarning.setVisibility(View.GONE);
        }
    }

    public static void showNoInternetHeader(View rootView) {
        TextView noInternetHeader = (TextView) rootView.findViewById(R.id.no_internet_header);
        if (noInternetHeader != null) {
            noInternetHeader.setText(T.dashboardCards.promptNoInternet);
            // Setting a listener makes the header clickable, so taps on it stop there instead of
            // reaching views underneath.
            noInternetHeader.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // consumes the click without any action
                }
            });
            noInternetHeader.setVisibility(View.VISIBLE);
        }
    }

    public static void showNoInternetWarning(Activity activity, View rootView, String description) {
        View noInternetWarning = rootView.findViewById(R.id.no_internet_warning);
        if (noInternetWarning != null) {
            // Once the container is found, the image, title and text views are expected in the
            // same layout; a missing one throws here.
            ImageView image = (ImageView) rootView.findViewById(R.id.no_internet_image_view);
            TextView title = (TextView) rootView.findViewById(R.id.no_internet_title);
            TextView text = (TextView) rootView.findViewById(R.id.no_internet_text);
            image.setImageResource(R.drawable.no_connection_icon);
            title.setText(T.generalAlerts.alertNoInternet);
            text.setText(description);
            noInternetWarning.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // consumes the click without any action
                }
            });
            noInternetWarning.setVisibility(View.VISIBLE);
            // The keyboard is closed after the warning is shown, if a view has focus.
            hideKeyboard(activity);
        }
    }

}
