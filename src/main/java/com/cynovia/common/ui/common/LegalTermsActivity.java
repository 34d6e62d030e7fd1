/*
 * Shows legal text, either passed directly or chosen by a content type from AppSession's global
 * config, in a com.tencent.smtt WebView. The two static starters put a title and either the text
 * or the type into the Intent, then slide the screen in. On each resume the loader is shown,
 * loadContent wraps the text in styled HTML and loads it, and the loader is hidden again. finish
 * plays the matching slide-out.
 */
package com.cynovia.common.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.sdk.WebView;

import app.session.AppSession;

public class LegalTermsActivity extends BaseActionBarActivity {

    public static final String TERMS_CONDITIONS_TITLE_KEY = "terms_conditions_title_key";

    private static final String TERMS_CONDITIONS_CONTENT_KEY = "terms_conditions_content_key";

    private static final String TERMS_CONDITIONS_CONTENT_TEXT_KEY = "terms_conditions_content_text_key";

    /**
     * Assigned in onCreateBase; onResumeBase and loadContent use it afterwards.
     */
    private WebView contentWebView;

    /**
     * This screen's own loader, separate from the inherited loadingView in the top bar.
     */
    private View loaderView;

    /**
     * Only the type is stored, so the text is read from the global config when the screen loads,
     * not when it starts.
     */
    public static void startWithContentType(Activity context, String titleValue, int contentType) {
        Intent intent = new Intent(context, LegalTermsActivity.class);
        intent.putExtra(TERMS_CONDITIONS_TITLE_KEY, titleValue);
        intent.putExtra(TERMS_CONDITIONS_CONTENT_KEY, contentType);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    public static void startWithText(Activity context, String titleValue, String textValue) {
        Intent intent = new Intent(context, LegalTermsActivity.class);
        intent.putExtra(TERMS_CONDITIONS_TITLE_KEY, titleValue);
        intent.putExtra(TERMS_CONDITIONS_CONTENT_TEXT_KEY, textValue);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_left);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_terms;
    }

    protected void loadContent() {
        // Explicit text takes precedence. For example, startWithText gives no type extra, so
        // contentType is 0 and the text is used. startWithContentType(…, 2) gives no text, so the
        // privacy policy is loaded. Any other type yields an empty page.
        String value = getIntent().getStringExtra(TERMS_CONDITIONS_CONTENT_TEXT_KEY);
        int contentType = getIntent().getIntExtra(TERMS_CONDITIONS_CONTENT_KEY, 0);
        if (LegalTermsUtils.isEmpty(value)) {
            // 1: terms and conditions, 2: privacy policy
            if (contentType == 1) {
                value = AppSession.getGlobalConfig().getContent().getTermsAndConditions().getText();
            } else if (contentType == 2) {
                value = AppSession.getGlobalConfig().getContent().getPrivacyPolicy().getText();
            } else {
                value = "";
            }
        }
        String stylizedValue = LegalTermsUtils.wrapStyledHtml(value);
        // The asset base URL lets relative references in the HTML resolve against the app's
        // bundled assets.
        contentWebView.loadDataWithBaseURL("file:///android_asset/", stylizedValue, "text/html", "utf-8", null);
        contentWebView.setBackgroundColor(Color.WHITE);
        setLoading(false);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        contentWebView = (WebView) findViewById(R.id.terms_content_view);
        loaderView = findViewById(R.id.loader_view);
        String title = getIntent().getStringExtra(TERMS_CONDITIONS_TITLE_KEY);
        // A missing title extra shows an empty title instead of passing null to the view.
        title = title == null ? "" : title;
        titleView.setText(title);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        setLoading(true);
        loadContent();
    }

    /**
     * The loader and the web view always have opposite visibility.
     */
    protected void setLoading(boolean isLoading) {
        loaderView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        contentWebView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

}
