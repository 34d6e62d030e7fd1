/*
 * Shows the payments terms and conditions in a WebView through LegalTermsActivity, with an
 * MpActivityHelper attached in the constructor. launchTermsAndConditions puts the title and body
 * into the intent extras. loadContent reads the body back, wraps it with
 * LegalTermsUtils.wrapStyledHtml, loads it as HTML and then clears the loading state.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The T&Cs activity for the payments flow
 */
public class MpTermsAndConditionsActivity extends LegalTermsActivity {

    public MpTermsAndConditionsActivity() {
        super();
        addActivityHelper(new MpActivityHelper(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public static void launchTermsAndConditions(Activity activity, String title, String body) {
        Intent intent = new Intent(activity, MpTermsAndConditionsActivity.class);
        // These keys must match the ones read on the receiving side; only the content key is read
        // in this class.
        intent.putExtra("terms_conditions_title_key", title);
        intent.putExtra("terms_conditions_content_key",body);
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void loadContent() {
        String body = "";
        final Bundle bundle = getIntent().getExtras();

        //Get the T&C text from the received bundle
        final Object extra = bundle.get("terms_conditions_content_key");
        // Without a content extra the body stays empty, and only the wrapping from wrapStyledHtml
        // is loaded.
        if (extra != null) {
            body += ((String) extra);
        }

        //Wrap the text as HTML
        body = LegalTermsUtils.wrapStyledHtml(body);

        //Set it on the webview
        ((WebView) findViewById(R.id.terms_content_view)).loadDataWithBaseURL("file:///android_asset/", body, "text/html", "utf-8", null);

        //Notify load is complete
        setLoading(false);
    }
}
