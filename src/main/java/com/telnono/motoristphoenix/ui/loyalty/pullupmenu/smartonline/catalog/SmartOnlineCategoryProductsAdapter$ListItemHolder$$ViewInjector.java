/*
 * Binds the seven views of one catalog product row into the matching fields of a ListItemHolder,
 * and clears them again. Each lookup uses findRequiredView with the row's resource id and a label
 * naming the target field, then casts the result to that field's widget type.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class SmartOnlineCategoryProductsAdapter$ListItemHolder$$ViewInjector {
  /**
   * Looks up each id in source through finder; ButterKnife raises an error quoting the label when
   * a required view is absent, and a view of another type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SmartOnlineCategoryProductsAdapter.ListItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_product_item_image, "field 'imageItemView'");
    target.imageItemView = (PhoenixImageView) view;
    view = finder.findRequiredView(source, R.id.product_title, "field 'titleItemView'");
    target.titleItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_points_value, "field 'valueItemView'");
    target.valueItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_points_unit, "field 'labelItemView'");
    target.labelItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.product_money_value, "field 'moneyItemView'");
    target.moneyItemView = (MGTextView) view;
    view = finder.findRequiredView(source, R.id.category_product_more_view, "field 'itemIcon'");
    target.itemIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.product_money_unit, "field 'moneyUnitItemView'");
    target.moneyUnitItemView = (MGTextView) view;
  }

  /**
   * Nulls every field that inject set, so the holder keeps no references to the row's views.
   */
  public static void reset(SmartOnlineCategoryProductsAdapter.ListItemHolder target) {
    target.imageItemView = null;
    target.titleItemView = null;
    target.valueItemView = null;
    target.labelItemView = null;
    target.moneyItemView = null;
    target.itemIcon = null;
    target.moneyUnitItemView = null;
  }
}
