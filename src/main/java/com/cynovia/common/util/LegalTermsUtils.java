/*
 * Turns the URL links in a text view into openers for legal texts held in the session's global
 * config. A tapped link's URL is matched against fixed pseudo-URLs and the matching section's
 * title and text are looked up. On the Welcome screen an analytics event is sent for some
 * sections, and LegalTermsActivity is then started with the result.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import app.session.AppSession;
import com.cynovia.common.model.global.Content;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.mgcommon.ui.customview.MGTextView;

public class LegalTermsUtils {

    public static void setupLegalLinks(final Activity a, MGTextView view, final String legalText, final GAScreen analyticsscreen) {
        LinkSpanUtils.makeSpansClickable(view, new LinkSpanUtils.UrlClickListener() {
            @Override
            public void onUrlClicked(String url) {
                openLegalTerms(a, url, legalText, analyticsscreen);
            }
        });
        // LinkMovementMethod is what lets taps on the text reach its ClickableSpans; without it
        // the links do nothing.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void openLegalTerms(Activity a, String url, String passedText, GAScreen analyticsscreen) {
        // Without a loaded config or its content nothing opens and the tap is ignored.
        if (AppSession.getGlobalConfig() == null || AppSession.getGlobalConfig().getContent() == null) {
            return;
        }
        String title = "";
        String text = "";
        Content content = AppSession.getGlobalConfig().getContent();
        // URLs compare case-insensitively; an unknown URL or a missing section still starts the
        // activity, with an empty title and text.
        if ("http://terms_conditions".equalsIgnoreCase(url) && content.getTermsAndConditions() != null) {
            title = content.getTermsAndConditions().getTitle();
            text = content.getTermsAndConditions().getText();
            if (analyticsscreen == GAScreen.Welcome) {
                GAEvent.WelcomeWelcomeOpenTC.send();
            }
            // a text passed in by the caller replaces the configured terms text
            if (passedText != null) {
                title = content.getTermsAndConditions().getTitle();
                text = passedText;
            }
        } else if ("http://privacy_policy".equalsIgnoreCase(url) && content.getPrivacyPolicy() != null) {
            title = content.getPrivacyPolicy().getTitle();
            text = content.getPrivacyPolicy().getText();
            if (analyticsscreen == GAScreen.Welcome) {
                GAEvent.WelcomeWelcomeOpenPP.send();
            }
        } else if ("http://general_offers".equalsIgnoreCase(url) && content.getGeneralOffersTerms() != null) {
            title = content.getGeneralOffersTerms().getTitle();
            text = content.getGeneralOffersTerms().getText();
            if (analyticsscreen == GAScreen.Welcome) {
                GAEvent.WelcomeWelcomeOpenGO.send();
            }
        } else if ("http://personalised_offers".equalsIgnoreCase(url) && content.getPersonalisedOffersTerms() != null) {
            title = content.getPersonalisedOffersTerms().getTitle();
            text = content.getPersonalisedOffersTerms().getText();
        }
        LegalTermsActivity.startWithText(a, title, text);
    }

    public static void setHtmlWithLegalLinks(final Activity a, MGTextView view, String html, final String legalText, final GAScreen analyticsscreen) {
        // The text is set first because makeSpansClickable works on the view's current text.
        view.setText(Html.fromHtml(html));
        setupLegalLinks(a, view, legalText, analyticsscreen);
    }

    public static String wrapStyledHtml(String html) {
        StringBuilder sb = new StringBuilder();
        // The stylesheet link is relative, so it resolves against whatever base URL the HTML is
        // loaded with; a null body becomes empty.
        sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />");
        sb.append(html == null ? "" : html);
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Null input throws NullPointerException; whitespace-only input such as "  " counts as blank
     * and gives true.
     */
    public static boolean isBlankString(String str) throws NullPointerException {
        return isEmpty(str.trim());
    }

}
