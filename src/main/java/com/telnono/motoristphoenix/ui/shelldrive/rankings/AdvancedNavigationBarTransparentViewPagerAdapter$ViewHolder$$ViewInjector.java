/*
 * Binds the two clickable sides of a header page to the pager adapter's view holder, and clears
 * them again. inject looks up each view by id through the finder and stores it in the matching
 * field. reset nulls both fields so the holder no longer refers to the page's views.
 */
package com.telnono.motoristphoenix.ui.shelldrive.rankings;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * Class generated from ViewHolder with ButterKnife
 *
 */
public class AdvancedNavigationBarTransparentViewPagerAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AdvancedNavigationBarTransparentViewPagerAdapter.ViewHolder target, Object source) {
        View view;
        // The field name is passed with each lookup so that a missing id can be reported against
        // that field.
        view = finder.findRequiredView(source, R.id.left_side, "field 'leftSide'");
        target.leftSide = view;
        view = finder.findRequiredView(source, R.id.right_side, "field 'rightSide'");
        target.rightSide = view;
    }

    public static void reset(AdvancedNavigationBarTransparentViewPagerAdapter.ViewHolder target) {
        target.leftSide = null;
        target.rightSide = null;
    }
}
