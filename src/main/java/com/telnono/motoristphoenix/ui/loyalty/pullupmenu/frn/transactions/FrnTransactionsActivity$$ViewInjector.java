/*
 * Binds the activity's sticky-header transactions list. inject finds the required view by id in
 * source and casts it into the target field. reset clears that field again.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.sitibv.zalmevo.china.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FrnTransactionsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FrnTransactionsActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.frn_transactions_list_view, "field 'transactionsListView'");
        target.transactionsListView = (StickyListHeadersListView) view;
    }

    public static void reset(FrnTransactionsActivity target) {
        target.transactionsListView = null;
    }
}
