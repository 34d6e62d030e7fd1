/*
 * Binds the eleven views of the dynamic registration form to its activity's fields and routes the
 * register button's click to submitRegistration. These include the containers that hold the form,
 * the security questions and the reward selection. reset nulls each of those fields again but
 * leaves the click listener attached to the button view.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class DynamicRegistrationFormActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DynamicRegistrationFormActivity target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field when its id is missing, so the form
    // layout must contain all eleven ids, and a view of the wrong type under an id makes its cast
    // throw.
    view = finder.findRequiredView(source, R.id.registration_form_label, "field 'registrationStepLabel'");
    target.registrationStepLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_prefix, "field 'cardPrefixTextView'");
    target.cardPrefixTextView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumberTextView'");
    target.cardNumberTextView = (PhoenixEditText) view;
    view = finder.findRequiredView(source, R.id.form_container, "field 'formContainer'");
    // The container ids are cast only to ViewGroup, so any layout container type is accepted for
    // them.
    target.formContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.form_scrollView, "field 'formScrollView'");
    target.formScrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.registration_container, "field 'registrationContainer'");
    target.registrationContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.registration_sequrity_questions_container, "field 'securityQContainer'");
    target.securityQContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reward_selection_container, "field 'rewardSelectionContainer'");
    target.rewardSelectionContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.registration_security_text, "field 'securityText'");
    target.securityText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.registration_terms, "field 'termsView'");
    target.termsView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onClickRegister'");
    target.registerButton = (PhoenixTextViewLoading) view;
    // The listener holds target and calls submitRegistration on each click, whether or not reset
    // has run.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(
          android.view.View p0
        ) {
          target.submitRegistration();
        }
      });
  }
  
  /**
   * Clears the view fields only; the activity's other state, such as personalDataManager, is left
   * as it is.
   */
  public static void reset(DynamicRegistrationFormActivity target) {
    target.registrationStepLabel = null;
    target.cardPrefixTextView = null;
    target.cardNumberTextView = null;
    target.formContainer = null;
    target.formScrollView = null;
    target.registrationContainer = null;
    target.securityQContainer = null;
    target.rewardSelectionContainer = null;
    target.securityText = null;
    target.termsView = null;
    target.registerButton = null;
  }
}
