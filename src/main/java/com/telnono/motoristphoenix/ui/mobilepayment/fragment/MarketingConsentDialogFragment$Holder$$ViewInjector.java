/*
 * Binds the view fields of MarketingConsentDialogFragment.Holder from a source view through
 * ButterKnife's Finder, and reset clears those fields again. Each field is looked up by its layout
 * id and cast to the field's type.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class MarketingConsentDialogFragment$Holder$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent from the source. The string argument names the field
   * for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final MarketingConsentDialogFragment.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_title, "field 'screenTitle'");
    target.screenTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.explanation_text, "field 'explanationText'");
    target.explanationText = (TextView) view;
    view = finder.findRequiredView(source, R.id.dont_show_again_checkbox_container, "field 'dontShowAgainCheckboxContainer'");
    // The checkbox container and the checkbox stay plain Views, so they need no cast.
    target.dontShowAgainCheckboxContainer = view;
    view = finder.findRequiredView(source, R.id.dont_show_again_checkbox, "field 'dontShowAgainCheckbox'");
    target.dontShowAgainCheckbox = view;
    view = finder.findRequiredView(source, R.id.dont_show_again_text, "field 'dontShowAgainText'");
    target.dontShowAgainText = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_button, "field 'noButton'");
    target.noButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.yes_button, "field 'yesButton'");
    target.yesButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageview_animation_list, "field 'imageviewAnimationList'");
    target.imageviewAnimationList = (ImageView) view;
  }

  /**
   * Nulling every field lets the holder drop its references to the inflated views.
   */
  public static void reset(MarketingConsentDialogFragment.Holder target) {
    target.screenTitle = null;
    target.explanationText = null;
    target.dontShowAgainCheckboxContainer = null;
    target.dontShowAgainCheckbox = null;
    target.dontShowAgainText = null;
    target.noButton = null;
    target.yesButton = null;
    target.imageviewAnimationList = null;
  }
}
