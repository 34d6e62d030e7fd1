/*
 * Binds OtherLubesSelectorActivity's RecyclerView field to the other_migarage_recyclerview view
 * found in the source and clears that field again on reset.
 */
package com.telnono.motoristphoenix.ui.lubes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

public class OtherLubesSelectorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OtherLubesSelectorActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.other_migarage_recyclerview, "field \'recyclerView\'");
        target.recyclerView = (RecyclerView) view;
    }

    public static void reset(OtherLubesSelectorActivity target) {
        target.recyclerView = null;
    }
}
