/*
 * Drives the offers-consent part of a settings screen. The constructor injects the views, so it
 * must run before populateViews, which sets the translated labels and links and then hides the
 * outer container along with the general and FUAG rows. Each of the three check icons flips its
 * selected state at once, logs it, sends an analytics event and pushes the new value as a flag
 * update. For the general and personalised checks a failure shows a connection or generic error
 * and flips the icon back, while success refreshes the dashboard and, when the option was switched
 * off, shows an alert once per market.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callback.DatabaseCallback;
import com.cynovia.mgcommon.service.listener.ServiceListener;
import app.log.Logger;
import com.cynovia.mgcommon.network.NetworkUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.session.AppSession;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import app.robbins.RobbinsFlagBusiness;
import com.cynovia.common.model.robbins.RobbinsFlag;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.home.HomeActivity;
import app.settings.ZalmevoSettingsFragment;
import com.cynovia.common.util.GenericDialogBuilder;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.LegalTermsUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

public class SettingsLegalManager {

    /**
     * Host activity used for dialogs, service and database listeners and the dashboard refresh;
     * read from ZalmevoSettingsFragment in the constructor.
     */
    private HomeActivity homeActivity;

    @InjectView(R.id.settings_offers_legal_terms_header)
    public MGTextView legalTermsHeader;

    @InjectView(R.id.settings_general_offers_legal_terms_container)
    public LinearLayout generalLegalTermsContainer;

    @InjectView(R.id.personalised_fuag_offers_container)
    public LinearLayout personalisedFuagOffersContainer;

    @InjectView(R.id.personalised_fuag_offers_container_check)
    public ImageView personalisedFuagOffersContainerCheck;

    @InjectView(R.id.personalised_fuag_offers_container_text)
    public MGTextView personalisedFuagOffersLabel;

    @InjectView(R.id.settings_general_offers_check)
    public ImageView generalOffersTermsChecker;

    @InjectView(R.id.settings_general_offers_check_text)
    public MGTextView generalOffersTermsLabel;

    @InjectView(R.id.settings_personalised_offers_legal_terms_container)
    public LinearLayout personalisedLegalTermsContainer;

    @InjectView(R.id.settings_personalised_offers_check)
    public ImageView personalisedOffersTermsChecker;

    @InjectView(R.id.settings_personalised_offers_check_text)
    public MGTextView personalisedOffersTermsLabel;

    @InjectView(R.id.settings_offers_legal_terms_container)
    public LinearLayout legalTermsContainer;

    public SettingsLegalManager(BaseFragment fragment, View view){
        homeActivity = ZalmevoSettingsFragment.getHomeActivity();
        // Must precede the touch-area calls below, since the checker fields stay null until
        // injection fills them.
        ButterKnife.inject(this, view);
        // Only the personalised and general checkers get the 3.0 touch-area factor; the FUAG check
        // keeps its own size.
        ViewUtils.expandTouchArea(personalisedOffersTermsChecker, 3.0f);
        ViewUtils.expandTouchArea(generalOffersTermsChecker, 3.0f);
    }

    public void populateViews() {
        legalTermsHeader.setText(T.settings.titleOffers);
        // Html.fromHtml renders markup in the translated strings before setupLegalLinks adds link
        // handling to the general and personalised labels.
        generalOffersTermsLabel.setText(Html.fromHtml(T.settings.checkGeneralOffers));
        personalisedOffersTermsLabel.setText(Html.fromHtml(T.settings.checkPersonalisedOffers));
        personalisedFuagOffersLabel.setText(Html.fromHtml(T.settings.checkPersonalisedCommunications));

        LegalTermsUtils.setupLegalLinks(homeActivity, generalOffersTermsLabel, null, null);
        LegalTermsUtils.setupLegalLinks(homeActivity, personalisedOffersTermsLabel, null, null);

        // The offers terms section is always hidden
        legalTermsContainer.setVisibility(View.GONE);
        // Runs last, so the containers it hides end up hidden even though the labels inside them
        // were just filled.
        updateFlags();
    }

    private void updateFlags() {
        log("updateFlags");
        Logger.debug("2729", "Update flags");
        checkFlagsStates();
    }

    /**
     * Hides the general and FUAG rows and leaves the personalised row's visibility as the layout
     * set it.
     */
    public void checkFlagsStates() {
        log("checkFlagsStates");
        Logger.debug("PHOM-2729", "Check flags");
        generalLegalTermsContainer.setVisibility(View.GONE);
        personalisedFuagOffersContainer.setVisibility(View.GONE);
    }

    private static void log(String msg) {
        Logger.debug(SettingsLegalManager.class.getSimpleName(), msg);
    }

    @OnClick(R.id.settings_general_offers_check)
    protected void onClickGeneralLegalTermsCheck(final ImageView view) {
        // Flips first so isSelected below is the requested value: an unselected icon becomes
        // selected, and true is logged, reported and sent as the GENERAL_OFFERS flag.
        view.setSelected(!view.isSelected());
        log("onClickGeneralLegalTermsCheck " + view.isSelected());
        GAEvent.SettingsSettingsGenOffersState.send(view.isSelected());
        RobbinsFlagBusiness.updateFlag(RobbinsFlagEnum.GENERAL_OFFERS, view.isSelected(), new ServiceListener<RobbinsFlag>(homeActivity) {
            @Override
            public void onAnySuccess(RobbinsFlag object) {
                Log.d("kimFlag", "mark flag success");
                homeActivity.getDashboard().refreshManager();
                // Reads the state when the reply arrives; an icon now unselected means the user
                // opted out, which triggers the shop-offers alert.
                if (!view.isSelected()) {
                    showOneTimeMessage(OneTimeMessageBusiness.MessageId.ShopOffersSettingAlert);
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                showErrorDialog(view);
                // Flips back to the state before the click, so after a failed opt-in the icon
                // shows unselected again.
                view.setSelected(!view.isSelected());
            }
        });
    }

    @OnClick(R.id.settings_personalised_offers_check)
    protected void onClickPersonalisedLegalTermsCheck(final ImageView view) {
        view.setSelected(!view.isSelected());
        log("onClickPersonalisedLegalTermsCheck " + view.isSelected());
        // The analytics value is the string "true" or "false" here, where the general check sends
        // the boolean itself.
        GAEvent.SettingsSettingsPersOffersState.send(view.isSelected()?"true":"false");
        RobbinsFlagBusiness.updateFlag(RobbinsFlagEnum.PERSONALISED_OFFERS, view.isSelected(), new ServiceListener<RobbinsFlag>(homeActivity) {
            @Override
            public void onAnySuccess(RobbinsFlag object) {
                homeActivity.getDashboard().refreshManager();
                if (!view.isSelected()) {
                    showOneTimeMessage(OneTimeMessageBusiness.MessageId.PersonalisedOffersSettingAlert);
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                showErrorDialog(view);
                view.setSelected(!view.isSelected());
            }
        });
    }

    /**
     * Picks the no-connection dialog when the device is offline and the generic error dialog
     * otherwise.
     */
    private void showErrorDialog(View view) {
        if (!NetworkUtils.isConnected())
        {
            DialogUtils.showNoConnectionDialog(homeActivity);
        }
        else
        {
            DialogUtils.showGenericErrorDialog(homeActivity);
        }
    }

    @OnClick(R.id.personalised_fuag_offers_container_check)
    protected void onClickFUAGCheck(final ImageView view) {
        // Same optimistic toggle as the other checks, sending the FUAG_OFFERS flag with the new
        // state.
        view.setSelected(!view.isSelected());
        log("onClickFUAGCheck " + view.isSelected());

        GAEvent.SettingsSettingsGenOffersState.send(view.isSelected());
        RobbinsFlagBusiness.updateFlag(RobbinsFlagEnum.FUAG_OFFERS, view.isSelected(), new ServiceListener<RobbinsFlag>(homeActivity) {
            @Override
            public void onAnySuccess(RobbinsFlag object) {
                Log.d("kimFlag", "mark flag success");
            }

            // An empty failure handler leaves the icon in its toggled state and shows no dialog,
            // and success here neither refreshes the dashboard nor shows an alert.
            @Override
            public void onFailure(WebServiceFailure failure) {
            }
        });
    }

    private void showOneTimeMessage(final OneTimeMessageBusiness.MessageId id) {

        // Looks up whether this message was already shown for the current market's ISO code; if
        // the lookup fails, nothing is shown.
        OneTimeMessageBusiness.isShownForCountry(id, AppSession.getMarket().getIsoCode(), new DatabaseCallback<Boolean>(homeActivity) {

            @Override
            public void onDatabaseSuccess(Boolean object) {
                // Only shown the first time for this message
                if (!object) {
                    // Marks the message shown before the dialog opens, so a second opt-out in the
                    // same market finds true and skips it.
                    OneTimeMessageBusiness.markShown(id);
                    GenericDialogBuilder alert = new GenericDialogBuilder(homeActivity);
                    alert.setTitle(getAlertTitle(id));
                    alert.setText(getAlertText(id));
                    alert.setButtonOneText(T.generalAlerts.buttonOk);
                    alert.setButtonOneStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold);
                    alert.show();
                }
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
            }
        });
    }

    /**
     * Maps the two message ids used in this class to their alert bodies; any other id gives an
     * empty string.
     */
    private String getAlertText(OneTimeMessageBusiness.MessageId id){
        if (OneTimeMessageBusiness.MessageId.ShopOffersSettingAlert.equals(id)){
            return T.settings.textAlertShopOffers;
        } else if (OneTimeMessageBusiness.MessageId.PersonalisedOffersSettingAlert.equals(id)) {
            return T.settings.textAlertOffers;
        }
        return "";
    }

    /**
     * Same mapping as getAlertText, but for titles, with an empty string for any other id.
     */
    private String getAlertTitle(OneTimeMessageBusiness.MessageId id){
        if (OneTimeMessageBusiness.MessageId.ShopOffersSettingAlert.equals(id)){
            return T.settings.titleAlertShopOffers;
        } else if (OneTimeMessageBusiness.MessageId.PersonalisedOffersSettingAlert.equals(id)) {
            return T.settings.titleAlertOffers;
        }
        return "";
    }
}
