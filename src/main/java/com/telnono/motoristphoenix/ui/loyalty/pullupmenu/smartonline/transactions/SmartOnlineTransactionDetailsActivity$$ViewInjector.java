/*
 * Binds the seven transaction detail views of a SmartOnlineTransactionDetailsActivity into its
 * fields, and clears them again. Each lookup uses findRequiredView with a resource id and a label
 * naming the target field, then casts the view to the field's widget type.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.transactions;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineTransactionDetailsActivity$$ViewInjector {
  /**
   * Takes views from source through finder; a missing required view raises an error quoting the
   * label, and a view of another type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SmartOnlineTransactionDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transaction_details_station_name, "field 'stationName'");
    target.stationName = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_date_label, "field 'dateLabel'");
    target.dateLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_date_value, "field 'dateValue'");
    target.dateValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_points_value, "field 'pointsValue'");
    target.pointsValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_points_unit, "field 'pointsUnit'");
    target.pointsUnit = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_transaction_label, "field 'productLabel'");
    target.productLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_container, "field 'transactionContainer'");
    target.transactionContainer = (LinearLayout) view;
  }

  /**
   * Nulls all seven fields that inject assigned, releasing the activity's view references.
   */
  public static void reset(SmartOnlineTransactionDetailsActivity target) {
    target.stationName = null;
    target.dateLabel = null;
    target.dateValue = null;
    target.pointsValue = null;
    target.pointsUnit = null;
    target.productLabel = null;
    target.transactionContainer = null;
  }
}
