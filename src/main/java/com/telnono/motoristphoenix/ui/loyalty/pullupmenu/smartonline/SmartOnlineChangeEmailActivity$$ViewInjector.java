/*
 * Binds the change-email form into the activity. inject looks up the advice text, the three email
 * fields and the save button by id in source, assigns each to its field, and routes clicks on the
 * save button to onSaveClicked. reset sets all five fields back to null.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineChangeEmailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SmartOnlineChangeEmailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_account_advice_text, "field 'adviceText'");
        target.adviceText = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.edit_account_old_email, "field 'oldEmailView'");
        target.oldEmailView = (PhoenixEditText) view;
        view = finder.findRequiredView(source, R.id.edit_account_new_email, "field 'newEmailView'");
        target.newEmailView = (PhoenixEditText) view;
        view = finder.findRequiredView(source, R.id.edit_account_confirm_email, "field 'confirmEmailView'");
        target.confirmEmailView = (PhoenixEditText) view;
        view = finder.findRequiredView(source, R.id.edit_account_save_button, "field 'saveButton' and method 'onClickSaveButton'");
        target.saveButton = (PhoenixTextViewLoading) view;
        // The listener captures target, so each tap on the save button runs the activity's
        // validation and, if that passes, its change request.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onSaveClicked();
                    }

                }
        );
    }

    public static void reset(SmartOnlineChangeEmailActivity target) {
        target.adviceText = null;
        target.oldEmailView = null;
        target.newEmailView = null;
        target.confirmEmailView = null;
        target.saveButton = null;
    }
}
