/*
 * Binds the reward type list view of RegistrationRewardSelectActivity by id through
 * findRequiredView, and reset sets that field back to null.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class RegistrationRewardSelectActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final RegistrationRewardSelectActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reward_types_listview, "field 'typesListView'");
        target.typesListView = (ListView) view;
    }

    public static void reset(RegistrationRewardSelectActivity target) {
        target.typesListView = null;
    }
}
