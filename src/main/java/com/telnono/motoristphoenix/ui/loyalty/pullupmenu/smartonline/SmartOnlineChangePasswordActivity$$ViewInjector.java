/*
 * Binds the views of SmartOnlineChangePasswordActivity by resource id and wires up its save
 * button. inject looks up each view in source through the finder, casts it into the target's field
 * and attaches a click listener that calls onClickSaveButton. reset clears the same five fields.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineChangePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.SmartOnlineChangePasswordActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in source, so
    // every one of these ids must exist in the inflated layout before inject runs.
    view = finder.findRequiredView(source, R.id.edit_account_advice_text, "field 'adviceText'");
    target.adviceText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.edit_account_old_password, "field 'oldPassView'");
    target.oldPassView = (FormInputView) view;
    view = finder.findRequiredView(source, R.id.edit_account_new_password, "field 'newPassView'");
    target.newPassView = (FormInputView) view;
    view = finder.findRequiredView(source, R.id.edit_account_confirm_password, "field 'confirmPassView'");
    target.confirmPassView = (FormInputView) view;
    view = finder.findRequiredView(source, R.id.edit_account_save_button, "field 'saveButton' and method 'onClickSaveButton'");
    target.saveButton = (PhoenixTextViewLoading) view;
    // The anonymous listener holds the final target and forwards every tap to onClickSaveButton.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClickSaveButton();
        }
      });
  }

  /**
   * Nulls exactly the fields inject set; the click listener set on the button view stays attached.
   */
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.SmartOnlineChangePasswordActivity target) {
    target.adviceText = null;
    target.oldPassView = null;
    target.newPassView = null;
    target.confirmPassView = null;
    target.saveButton = null;
  }
}
