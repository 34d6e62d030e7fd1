/*
 * Shows the gift catalogue in a web-view screen with a close icon and fixed titles, and closes
 * itself according to the status the base class reports. start launches it for a result and passes
 * the link as an extra.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.Link;
import com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.BaseSolWebViewActivity;
import com.cynovia.common.Strings;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The type Gift catalogue web view activity.
 */
public class GiftCatalogueWebViewActivity extends BaseSolWebViewActivity {

    /**
     * Start.
     *
     * @param activity
     *         the activity
     * @param link
     *         the link
     */
    public static void start(Activity activity, Link link) {
        Intent intent = new Intent(activity, GiftCatalogueWebViewActivity.class);
        intent.putExtra("LinkParam", link);
        activity.startActivityForResult(intent, 291);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        backButton.setImageResource(R.drawable.close_tapbar);
    }

    @Override
    protected final String getHeaderTitle() {
        return Strings.solGiftCatalogue.screenTitle;
    }

    @Override
    protected final String getHeaderSubtitle() {
        return Strings.solGiftCatalogue.screenSubtitle;
    }

    @Override
    protected final void onStatus(Status status, String url) {

        switch (status) {
            // A successful status closes the screen without setting an explicit result.
            case STATUS_OK:
                finish();
                break;
            // Timeouts and errors both return the error status's code, so the caller cannot tell
            // them apart. Any status not listed here leaves the screen open.
            case STATUS_TIMED_OUT:
            case STATUS_ERROR:
                setResult(Status.STATUS_ERROR.getErrorCode());
                finish();
                break;
        }
    }
}
