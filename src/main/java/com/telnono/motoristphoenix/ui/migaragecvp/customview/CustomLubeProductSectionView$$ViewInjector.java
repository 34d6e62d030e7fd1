/*
 * Binds the lube product section's header text view and row container from its inflated layout,
 * and clears both fields again in reset. Each lookup is required, so a layout missing either id
 * fails during injection rather than at first use.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.customview;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomLubeProductSectionView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CustomLubeProductSectionView target, Object source) {
        View titleHeaderView = finder.findRequiredView(source, R.id.lube_product_header, "field 'titleView'");
        target.titleView = (MGTextView) titleHeaderView;
        View rowsContainerView = finder.findRequiredView(source, R.id.lube_product_rows_container, "field 'productRowsContainer'");
        target.productRowsContainer = (ViewGroup) rowsContainerView;
    }

    public static void reset(CustomLubeProductSectionView target) {
        target.titleView = null;
        target.productRowsContainer = null;
    }
}
