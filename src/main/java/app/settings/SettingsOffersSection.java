/*
 * Drives the offers block of the settings screen. The constructor looks up the header, three
 * checkbox rows and their legal containers in an already inflated view, and populate fills their
 * texts from T.settings. populate ends by hiding the overall legal container and, through
 * updateFlags and checkFlagsStates, the general-offers legal container and the communications row.
 * The constructor must have run on a view that holds these ids before populate is called.
 */
package app.settings;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynovia.common.T;
import com.cynovia.common.model.global.translations.Settings;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

import app.log.Logger;

public class SettingsOffersSection {

    /**
     * Read from ZalmevoSettingsFragment once, when the object is built. It stays null if
     * setHomeActivity had not been called yet, and later changes are not seen.
     */
    private HomeActivity homeActivity = ZalmevoSettingsFragment.getHomeActivity();
    public MGTextView offersHeader;

    public ImageView personalisedOffersCheck;
    public MGTextView personalisedOffersText;
    public LinearLayout personalisedLegalContainer;

    public ImageView generalOffersCheck;
    public MGTextView generalOffersText;
    public LinearLayout generalOffersLegalContainer;

    public ImageView fuagOffersCheck;
    public MGTextView fuagOffersText;
    public LinearLayout fuagOffersContainer;

    public LinearLayout offersLegalContainer;

    public SettingsOffersSection(BaseFragment fragment, View view) {
        offersHeader = (MGTextView) view.findViewById(R.id.settings_offers_legal_terms_header);
        generalOffersLegalContainer = (LinearLayout) view.findViewById(R.id.settings_general_offers_legal_terms_container);
        fuagOffersContainer = (LinearLayout) view.findViewById(R.id.personalised_fuag_offers_container);
        fuagOffersCheck = (ImageView) view.findViewById(R.id.personalised_fuag_offers_container_check);
        fuagOffersText = (MGTextView) view.findViewById(R.id.personalised_fuag_offers_container_text);

        generalOffersCheck = (ImageView) view.findViewById(R.id.settings_general_offers_check);
        generalOffersText = (MGTextView) view.findViewById(R.id.settings_general_offers_check_text);
        personalisedLegalContainer = (LinearLayout) view.findViewById(R.id.settings_personalised_offers_legal_terms_container);
        personalisedOffersCheck = (ImageView) view.findViewById(R.id.settings_personalised_offers_check);
        personalisedOffersText = (MGTextView) view.findViewById(R.id.settings_personalised_offers_check_text);
        offersLegalContainer = (LinearLayout) view.findViewById(R.id.settings_offers_legal_terms_container);

        // Only these two checks have their touch area expanded; the fuag check is left as laid
        // out.
        ViewUtils.expandTouchArea(personalisedOffersCheck, 3.0F);
        ViewUtils.expandTouchArea(generalOffersCheck, 3.0F);
    }

    /**
     * Logs, then defers to checkFlagsStates; populate reaches the flag logic only through this
     * method.
     */
    private void updateFlags() {
        log("updateFlags");
        Logger.logInfo("2729", "Update flags");
        checkFlagsStates();
    }

    /**
     * Hides both containers with no condition, so calling it again gives the same result.
     */
    public void checkFlagsStates() {
        log("checkFlagsStates");
        Logger.logInfo("PHOM-2729", "Check flags");
        generalOffersLegalContainer.setVisibility(View.GONE);
        fuagOffersContainer.setVisibility(View.GONE);
    }

    public void populate() {
        Settings productText = T.settings;

        offersHeader.setText(productText.titleOffers);

        // Texts are parsed as HTML before being set, so markup in the translations shows as
        // formatting.
        generalOffersText.setText(Html.fromHtml(productText.checkGeneralOffers));
        personalisedOffersText.setText(Html.fromHtml(productText.checkPersonalisedOffers));
        fuagOffersText.setText(Html.fromHtml(productText.checkPersonalisedCommunications));

        // Legal links use the homeActivity captured at construction and are set up only for the
        // general and personalised texts; the communications text gets none.
        LegalTermsUtils.setupLegalLinks(homeActivity, generalOffersText, null, null);
        LegalTermsUtils.setupLegalLinks(homeActivity, personalisedOffersText, null, null);

        // Hidden before updateFlags runs, so after populate this container and the two hidden by
        // checkFlagsStates are all GONE.
        offersLegalContainer.setVisibility(View.GONE);
        updateFlags();
    }

    /**
     * Tags each message with the simple class name.
     */
    private static void log(String message) {
        Logger.logInfo(SettingsOffersSection.class.getSimpleName(), message);
    }
}
