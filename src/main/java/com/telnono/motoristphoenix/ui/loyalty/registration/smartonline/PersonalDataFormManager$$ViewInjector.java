/*
 * Binds the form manager's two required containers and its optional terms text view from the given
 * source by resource id. reset clears all three references again.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class PersonalDataFormManager$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalDataFormManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_container, "field 'registrationContainer'");
    target.registrationContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reward_selection_container, "field 'rewardSelectionContainer'");
    target.rewardSelectionContainer = (ViewGroup) view;
    // Optional lookup: termsView stays null when the layout has no registration_terms view, and
    // buildForm checks for that before using it.
    view = finder.findOptionalView(source, R.id.registration_terms);
    target.termsView = (MGTextView) view;
  }

  public static void reset(PersonalDataFormManager target) {
    target.registrationContainer = null;
    target.rewardSelectionContainer = null;
    target.termsView = null;
  }
}
