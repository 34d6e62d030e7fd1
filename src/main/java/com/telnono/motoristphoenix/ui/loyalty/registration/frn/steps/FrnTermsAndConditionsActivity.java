/*
 * Shows the FRN terms text in a WebView on a legal-terms screen. launch puts the given title in
 * the intent under a fixed extra key. loadContent fetches the terms through FrnBusinessHelper with
 * a callback bound to this activity. That callback turns loading on at start and off after a
 * successful load or an error.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.model.frn.FrnTerms;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class FrnTermsAndConditionsActivity extends LegalTermsActivity {

    public static void launch(final Activity activity, final String title) {
        Intent intent = new Intent(activity, FrnTermsAndConditionsActivity.class);
        // The title travels only as this string extra; the key must match wherever the screen
        // reads it back.
        intent.putExtra("terms_conditions_title_key", title);
        activity.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_frn_terms;
    }

    @Override
    protected final void loadContent() {
        FrnBusinessHelper.execute(new ActivityWebServiceCallback<FrnTerms>(this, null) {
            @Override
            public final void onSuccess(final FrnTerms termsAndConditions) {
                // If the response is null, nothing is loaded and the loading state stays on.
                if (termsAndConditions != null) {
                    // Starting from an empty string and appending only non-null terms means
                    // missing terms give a blank page. Plain concatenation of null would instead
                    // show the text "null".
                    String text = "";
                    if (termsAndConditions.getTerms() != null) {
                        text += termsAndConditions.getTerms();
                    }

                    ((WebView) findViewById(R.id.terms_content_view)).loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
                    // Loading is cleared only after the HTML has been handed to the WebView.
                    setLoading(false);
                }
            }

            @Override
            public final void onFinish() {

            }

            @Override
            public final void onStart() {
                setLoading(true);
            }

            @Override
            public final void onError(final WebServiceFailure failure) {
                // Errors go to the failure's own handling; the loading state is cleared here.
                setLoading(false);
                failure.notifyListeners();
            }
        });
    }
}
