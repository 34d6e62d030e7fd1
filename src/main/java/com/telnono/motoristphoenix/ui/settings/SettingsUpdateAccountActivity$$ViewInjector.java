/*
 * Looks up four views in a settings screen by resource id, stores them in the target activity's
 * fields, and makes a click on the save button call the activity's save handler. The inject method
 * must run before those fields are read, and reset clears them again afterwards.
 */
package com.telnono.motoristphoenix.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

public class SettingsUpdateAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsUpdateAccountActivity target, Object source) {
    View view;
    // The description string names the field, and for the save button also the method, that needs
    // the view when the lookup fails.
    view = finder.findRequiredView(source, R.id.registration_container, "field 'registrationContainer'");
    target.registrationContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reward_selection_container, "field 'rewardContainer'");
    target.rewardContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.save_changes_button, "field 'saveButton' and method 'OnClickSaveChanges'");
    target.saveButton = (PhoenixTextViewLoading) view;
    // The clicked view is ignored, and the handler is called with no arguments.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClickSaveChanges(
          );
        }
      });
    target.loadingImage = (PhoenixTextViewLoading) finder.findRequiredView(source, R.id.loadingContentImage, "field 'loadingImage'");
  }

  /**
   * Sets to null every field that inject assigned, but leaves the save button's click listener in
   * place.
   */
  public static void reset(SettingsUpdateAccountActivity target) {
    target.registrationContainer = null;
    target.rewardContainer = null;
    target.saveButton = null;
    target.loadingImage = null;
  }
}
