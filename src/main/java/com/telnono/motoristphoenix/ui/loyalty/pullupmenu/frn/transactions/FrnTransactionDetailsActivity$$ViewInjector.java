/*
 * Connects the views of FrnTransactionDetailsActivity's layout to its fields, so the activity can
 * fill them once the details request answers. inject finds every id in source through the
 * ButterKnife finder, casts the view to the field's declared type and stores it on target. reset
 * nulls the same fields, so target no longer holds the views. The two methods must stay in step: a
 * field added to one belongs in the other.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FrnTransactionDetailsActivity$$ViewInjector {
  /**
   * All lookups are required, so a missing id stops injection with an error naming the field in
   * the quoted string. Each lookup writes a separate field, so their order does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions.FrnTransactionDetailsActivity target, Object source) {
    View view;
    // The main section is the station, followed by label and value pairs for number, amount, date,
    // eligible amount, card, rewards and type.
    view = finder.findRequiredView(source, R.id.transaction_details_station_name, "field 'stationName'");
    target.stationName = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_station_address, "field 'stationAddress'");
    target.stationAddress = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_transaction_label, "field 'transactionLabel'");
    target.transactionLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_transaction_number, "field 'transactionNumber'");
    target.transactionNumber = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_amount_label, "field 'amountLabel'");
    target.amountLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_amount_value, "field 'amountValue'");
    target.amountValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_date_label, "field 'dateLabel'");
    target.dateLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_date_value, "field 'dateValue'");
    target.dateValue = (MGTextView) view;
    // The ids say eligible while the fields are spelled elegible; the quoted name follows the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.transaction_details_eligible_label, "field 'elegibleLabel'");
    target.elegibleLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_eligible_value, "field 'elegibleValue'");
    target.elegibleValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_card_label, "field 'cardLabel'");
    target.cardLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_card_value, "field 'cardValue'");
    target.cardValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_rewards_label, "field 'rewardsLabel'");
    target.rewardsLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_rewards_value, "field 'rewardsValue'");
    target.rewardsValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_type_label, "field 'typeLabel'");
    target.typeLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_type_value, "field 'typeValue'");
    target.typeValue = (MGTextView) view;
    // The second-type block, which the activity fills only when the details hold both an issuance
    // and a redemption record. Its view is cast to LinearLayout, so the view with this id must be
    // one.
    view = finder.findRequiredView(source, R.id.transaction_details_second_type_layout, "field 'secondTypeLayout'");
    target.secondTypeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.transaction_details_second_rewards_label, "field 'secondRewardsLabel'");
    target.secondRewardsLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_second_rewards_value, "field 'secondRewardsValue'");
    target.secondRewardsValue = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_second_type_label, "field 'secondTypeLabel'");
    target.secondTypeLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_second_type_value, "field 'secondTypeValue'");
    target.secondTypeValue = (MGTextView) view;
    // offersContainer is cast to LinearLayout because the activity adds one inflated row to it for
    // each offer.
    view = finder.findRequiredView(source, R.id.transaction_details_offers_label, "field 'offersLabel'");
    target.offersLabel = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_offers_container, "field 'offersContainer'");
    target.offersContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.transaction_details_offers_layout, "field 'offersLayout'");
    target.offersLayout = (LinearLayout) view;
    // loaderView, emptyLayout and detailsLayout stay plain View because the activity only changes
    // their visibility. The loader and empty-layout ids use the transactions_ prefix, unlike the
    // other ids here.
    view = finder.findRequiredView(source, R.id.transactions_details_loader_view, "field 'loaderView'");
    target.loaderView = view;
    view = finder.findRequiredView(source, R.id.transactions_details_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = view;
    // empty_title and empty_text are the same ids FrnRewardsActivity binds, so both screens rely
    // on an empty layout that contains them.
    view = finder.findRequiredView(source, R.id.empty_title, "field 'emptyTitle'");
    target.emptyTitle = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.transaction_details_layout, "field 'detailsLayout'");
    target.detailsLayout = view;
  }

  /**
   * Clears every field inject set, leaving target with null view references until inject runs
   * again.
   */
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions.FrnTransactionDetailsActivity target) {
    target.stationName = null;
    target.stationAddress = null;
    target.transactionLabel = null;
    target.transactionNumber = null;
    target.amountLabel = null;
    target.amountValue = null;
    target.dateLabel = null;
    target.dateValue = null;
    target.elegibleLabel = null;
    target.elegibleValue = null;
    target.cardLabel = null;
    target.cardValue = null;
    target.rewardsLabel = null;
    target.rewardsValue = null;
    target.typeLabel = null;
    target.typeValue = null;
    target.secondTypeLayout = null;
    target.secondRewardsLabel = null;
    target.secondRewardsValue = null;
    target.secondTypeLabel = null;
    target.secondTypeValue = null;
    target.offersLabel = null;
    target.offersContainer = null;
    target.offersLayout = null;
    target.loaderView = null;
    target.emptyLayout = null;
    target.emptyTitle = null;
    target.emptyText = null;
    target.detailsLayout = null;
  }
}
