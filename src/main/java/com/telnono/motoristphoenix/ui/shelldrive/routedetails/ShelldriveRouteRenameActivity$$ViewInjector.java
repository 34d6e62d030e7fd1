/*
 * Connects the rename screen's views to the activity. Each of the four views is looked up by id,
 * cast and stored in the activity's field, and the clear and save buttons get click listeners that
 * call the activity's onClearClick and onSaveClick. The reset method sets the same four fields
 * back to null, so the activity stops holding the views.
 */
package com.telnono.motoristphoenix.ui.shelldrive.routedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class ShelldriveRouteRenameActivity$$ViewInjector {
  /**
   * findRequiredView throws an exception when an id is missing from source, so the layout must
   * contain all four ids. The quoted string only names the field in that error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.shelldrive.routedetails.ShelldriveRouteRenameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rename_help_text, "field 'renameHelpText'");
    target.renameHelpText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.route_name_edit, "field 'routeNameEdit'");
    target.routeNameEdit = (PhoenixEditText) view;
    view = finder.findRequiredView(source, R.id.clear_text_button, "field 'clearTextButton' and method 'onClickClearText'");
    target.clearTextButton = (ImageView) view;
    // The anonymous listeners capture target, which is why the parameter is declared final.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClearClick();
        }
      });
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClickSave'");
    target.saveButton = (PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onSaveClick();
        }
      });
  }

  public static void reset(com.telnono.motoristphoenix.ui.shelldrive.routedetails.ShelldriveRouteRenameActivity target) {
    target.renameHelpText = null;
    target.routeNameEdit = null;
    target.clearTextButton = null;
    target.saveButton = null;
  }
}
