/*
 * Binds the continue button, title and subtitle of FirstTimeTorbeRexDialogFragment.Holder by id
 * from a source view, and reset nulls the three fields again.
 */
package com.telnono.motoristphoenix.ui.ralvetor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FirstTimeTorbeRexDialogFragment$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FirstTimeTorbeRexDialogFragment.Holder target, Object source) {
    View view;
    // A missing id fails with the quoted field description, and a view of the wrong type fails at
    // the cast.
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton'");
    target.continueButton = (PhoenixTextViewLoading) view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    target.dialogTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.dialog_subtitle, "field 'dialogSubtitle'");
    target.dialogSubtitle = (MGTextView) view;
  }

  public static void reset(FirstTimeTorbeRexDialogFragment.Holder target) {
    target.continueButton = null;
    target.dialogTitle = null;
    target.dialogSubtitle = null;
  }
}
