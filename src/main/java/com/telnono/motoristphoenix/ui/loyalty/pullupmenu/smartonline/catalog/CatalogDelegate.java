/*
 * Loads catalogue categories through LoyaltyBusiness and renders them into the given section as
 * one single-line platform row per category. Each row opens SmartOnlineCategoryProductsActivity
 * for its category. init starts the request, and initialize makes the same call.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.catalog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolCategory;
import com.telnono.motoristphoenix.service.loyalty.listcatalogcategories.CategoryWrapper;

/**
 * The gift catalogue section of the loyalty screens: loads the catalogue categories into the
 * section view, one row per category, each opening the category's gifts.
 */
public class CatalogDelegate {

    private final Activity activity;
    private final ViewGroup section;

    public CatalogDelegate(Activity activity, View section) {
        this.activity = activity;
        // The view passed in must be a ViewGroup; any other view fails this cast in the
        // constructor.
        this.section = (ViewGroup) section;
    }

    public void init() {
        LoyaltyBusiness.getCatalogCategories(new ActivityWebServiceCallback<CategoryWrapper>() {
            @Override
            public void onSuccess(CategoryWrapper result) {
                // Clears old rows first, so calling init again replaces the rows rather than
                // appending to them.
                section.removeAllViews();
                // A null result or null list leaves the section empty.
                if (result != null && result.getList() != null) {
                    for (SolCategory category : result.getList()) {
                        addRow(category);
                    }
                }
            }
        });
    }

    public void initialize() {
        init();
    }

    private void addRow(final SolCategory category) {
        // Inflated against the section to get its layout params but not attached, since addRow
        // adds the row itself at the end.
        View row = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, section, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(category.getCategoryName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartOnlineCategoryProductsActivity.start(activity, category);
            }
        });
        section.addView(row);
    }
}
