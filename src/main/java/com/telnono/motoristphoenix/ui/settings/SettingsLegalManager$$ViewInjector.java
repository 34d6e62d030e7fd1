/*
 * Binds eleven views of the offers-consent settings section into SettingsLegalManager's public
 * fields and connects three check icons to its toggle handlers; reset nulls the same eleven
 * fields. Views are fetched by id with ButterKnife's findRequiredView, which fails with the quoted
 * field description when the id is missing from the source. Every listener casts the clicked view
 * to ImageView before calling the handler and brackets the call with Callback.onClick_ENTER and
 * onClick_EXIT, the exit in a finally block so it runs even when the handler throws. Only the
 * check icons get listeners; headers, labels and containers are bound as plain fields.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dynatrace.android.callback.Callback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SettingsLegalManager$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsLegalManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_offers_legal_terms_header, "field 'legalTermsHeader'");
    target.legalTermsHeader = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_general_offers_legal_terms_container, "field 'generalLegalTermsContainer'");
    target.generalLegalTermsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.personalised_fuag_offers_container, "field 'personalisedFuagOffersContainer'");
    target.personalisedFuagOffersContainer = (LinearLayout) view;
    // This check icon's clicks go to onClickFUAGCheck.
    view = finder.findRequiredView(source, R.id.personalised_fuag_offers_container_check, "field 'personalisedFuagOffersContainerCheck' and method 'onClickPersonalisedFuagOffersContainerText'");
    target.personalisedFuagOffersContainerCheck = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          Callback.onClick_ENTER(clicked);
          try {
            // The cast holds because this listener is only set on the view that was cast to
            // ImageView just above.
            target.onClickFUAGCheck((ImageView) clicked);
          } finally {
            Callback.onClick_EXIT();
          }
        }
        }
);
    // The label next to the check is bound for its text only; clicking it does not toggle the
    // check.
    view = finder.findRequiredView(source, R.id.personalised_fuag_offers_container_text, "field 'personalisedFuagOffersLabel'");
    target.personalisedFuagOffersLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_general_offers_check, "field 'generalOffersTermsChecker' and method 'onClickGeneralLegalTermsCheck'");
    target.generalOffersTermsChecker = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          Callback.onClick_ENTER(clicked);
          try {
            // Toggling the general offers check sends the GENERAL_OFFERS flag through the manager.
            target.onClickGeneralLegalTermsCheck((ImageView) clicked);
          } finally {
            Callback.onClick_EXIT();
          }
        }
        }
);
    view = finder.findRequiredView(source, R.id.settings_general_offers_check_text, "field 'generalOffersTermsLabel'");
    target.generalOffersTermsLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.settings_personalised_offers_legal_terms_container, "field 'personalisedLegalTermsContainer'");
    target.personalisedLegalTermsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.settings_personalised_offers_check, "field 'personalisedOffersTermsChecker' and method 'onClickPersonalisedLegalTermsCheck'");
    target.personalisedOffersTermsChecker = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View clicked) {
          Callback.onClick_ENTER(clicked);
          try {
            // Toggling the personalised offers check sends the PERSONALISED_OFFERS flag through
            // the manager.
            target.onClickPersonalisedLegalTermsCheck((ImageView) clicked);
          } finally {
            Callback.onClick_EXIT();
          }
        }
        }
);
    view = finder.findRequiredView(source, R.id.settings_personalised_offers_check_text, "field 'personalisedOffersTermsLabel'");
    target.personalisedOffersTermsLabel = (MGTextView) view;
    // The outer container is bound last; the manager hides it each time populateViews runs.
    view = finder.findRequiredView(source, R.id.settings_offers_legal_terms_container, "field 'legalTermsContainer'");
    target.legalTermsContainer = (LinearLayout) view;
  }

  /**
   * Clears all eleven fields set by inject; listeners already on the views stay attached.
   */
  public static void reset(SettingsLegalManager target) {
    target.legalTermsHeader = null;
    target.generalLegalTermsContainer = null;
    target.personalisedFuagOffersContainer = null;
    target.personalisedFuagOffersContainerCheck = null;
    target.personalisedFuagOffersLabel = null;
    target.generalOffersTermsChecker = null;
    target.generalOffersTermsLabel = null;
    target.personalisedLegalTermsContainer = null;
    target.personalisedOffersTermsChecker = null;
    target.personalisedOffersTermsLabel = null;
    target.legalTermsContainer = null;
  }
}
