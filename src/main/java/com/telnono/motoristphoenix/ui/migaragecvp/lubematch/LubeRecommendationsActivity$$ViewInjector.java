/*
 * Binds the recommendations screen's containers, headers, text views, loader and add button from
 * the activity's layout, and forwards clicks on the add button to onClickAdd. Every lookup is
 * required, so a layout lacking any of these ids fails during injection instead of leaving a field
 * null.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.lubematch;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LubeRecommendationsActivity$$ViewInjector {
    /**
     * target is final so the anonymous click listener below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final LubeRecommendationsActivity target, Object source) {
        View productsContainerView = finder.findRequiredView(source, R.id.lube_products_container, "field 'productsContainer'");
        target.productsContainer = (ViewGroup) productsContainerView;
        View generalNotesContainerView = finder.findRequiredView(source, R.id.lube_general_notes_container, "field 'generalNotesContainer'");
        target.generalNotesContainer = (ViewGroup) generalNotesContainerView;
        View generalNotesHeaderView = finder.findRequiredView(source, R.id.lube_general_notes_header, "field 'generalNotesHeader'");
        target.generalNotesHeader = (MGTextView) generalNotesHeaderView;
        View generalNotesTitleView = finder.findRequiredView(source, R.id.lube_general_notes_title, "field 'generalNotesTitle'");
        target.generalNotesTitle = (MGTextView) generalNotesTitleView;
        View generalNotesTextView = finder.findRequiredView(source, R.id.lube_general_notes_text, "field 'generalNotesText'");
        target.generalNotesText = (MGTextView) generalNotesTextView;
        View intervalsContainerView = finder.findRequiredView(source, R.id.lube_intervals_container, "field 'intervalsContainer'");
        target.intervalsContainer = (ViewGroup) intervalsContainerView;
        View intervalsHeaderView = finder.findRequiredView(source, R.id.lube_intervals_header, "field 'intervalsHeader'");
        target.intervalsHeader = (MGTextView) intervalsHeaderView;
        View intervalsTitleView = finder.findRequiredView(source, R.id.lube_intervals_title, "field 'intervalsTitle'");
        target.intervalsTitle = (MGTextView) intervalsTitleView;
        View intervalsTextView = finder.findRequiredView(source, R.id.lube_intervals_text, "field 'intervalsText'");
        target.intervalsText = (MGTextView) intervalsTextView;
        // One view both fills addButton and receives the click listener, so the description names
        // both the field and the method for error reporting.
        View addButtonView = finder.findRequiredView(source, R.id.add_migarage_button, "field 'addButton' and method 'onClickAdd'");
        target.addButton = (MGTextView) addButtonView;
        addButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p0) {
                target.onClickAdd();
            }
        });
        // Kept as a plain View; the activity only changes its visibility.
        View loaderView = finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
        target.loaderView = loaderView;
    }

    /**
     * Nulls every bound field, but the click listener set in inject stays on the button view and
     * still refers to the activity.
     */
    public static void reset(LubeRecommendationsActivity target) {
        target.productsContainer = null;
        target.generalNotesContainer = null;
        target.generalNotesHeader = null;
        target.generalNotesTitle = null;
        target.generalNotesText = null;
        target.intervalsContainer = null;
        target.intervalsHeader = null;
        target.intervalsTitle = null;
        target.intervalsText = null;
        target.addButton = null;
        target.loaderView = null;
    }
}
