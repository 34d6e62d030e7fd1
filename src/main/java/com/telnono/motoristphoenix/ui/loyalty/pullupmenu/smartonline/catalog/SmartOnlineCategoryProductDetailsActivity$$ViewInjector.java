/*
 * Binds the product details screen's views to the matching fields of
 * SmartOnlineCategoryProductDetailsActivity and clears them again. inject looks up each view in
 * source by resource id through the ButterKnife finder, casts it to the field's declared type and
 * stores it on target. The redeem button also gets a click listener that calls the activity's
 * onClickRedeemButton. reset sets the same twelve fields back to null so the activity stops
 * holding the views. inject has to run before the activity reads any of these fields.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineCategoryProductDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.product_details_image, "field 'detailsImageView'");
    target.detailsImageView = (com.cynovia.common.ui.customviews.PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout'");
    target.userInfoLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.user_balance_label, "field 'userBalanceLabel'");
    target.userBalanceLabel = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.user_updated_text, "field 'userBalanceUpdateText'");
    target.userBalanceUpdateText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.user_balance_value, "field 'userBalanceValue'");
    target.userBalanceValue = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_title, "field 'detailsTitle'");
    target.detailsTitle = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_points_value, "field 'detailsPointsValue'");
    target.detailsPointsValue = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_points_unit, "field 'detailsPointsLabel'");
    target.detailsPointsLabel = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_details_description, "field 'detailsDescription'");
    target.detailsDescription = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    // One view backs both a field and a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.product_details_button, "field 'redeemButton' and method 'onClickRedeemButton'");
    target.redeemButton = (com.cynovia.common.ui.customviews.PhoenixTextViewLoading) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view p0 is ignored; every click on this button leads to the same redeem
          // action.
          target.onClickRedeemButton();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.product_money_value, "field 'moneyText'");
    target.moneyText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_money_unit, "field 'moneyUnit'");
    target.moneyUnit = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
  }

  /**
   * Releases every view reference set by inject; the click listener stays on the view itself.
   */
  public static void reset(com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog.SmartOnlineCategoryProductDetailsActivity target) {
    target.detailsImageView = null;
    target.userInfoLayout = null;
    target.userBalanceLabel = null;
    target.userBalanceUpdateText = null;
    target.userBalanceValue = null;
    target.detailsTitle = null;
    target.detailsPointsValue = null;
    target.detailsPointsLabel = null;
    target.detailsDescription = null;
    target.redeemButton = null;
    target.moneyText = null;
    target.moneyUnit = null;
  }
}
