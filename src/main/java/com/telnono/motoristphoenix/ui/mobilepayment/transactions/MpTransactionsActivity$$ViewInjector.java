/*
 * Binds the five views of MpTransactionsActivity, looked up by id in source, to the activity's
 * fields, casting each to its declared type. reset sets them back to null. findRequiredView is
 * given a field description for its error when a view is missing.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.transactions;

import android.view.View;

import com.cynovia.sitibv.zalmevo.china.R;

public class MpTransactionsActivity$$ViewInjector {
  /**
   * Runs from ButterKnife.inject(this) in MpTransactionsActivity.onCreateBase, before any of these
   * fields is used.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mp_transactions_recycler_view, "field 'transactionRecyclerView'");
    target.transactionRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.loader_view, "field 'loaderView'");
    target.loaderView = view;
    view = finder.findRequiredView(source, R.id.mp_transactions_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.empty_title, "field 'emptyTitle'");
    target.emptyTitle = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = (com.cynovia.mgcommon.ui.customview.MGTextView) view;
  }

  /**
   * Nulls each bound field so the activity stops referring to the views.
   */
  public static void reset(com.telnono.motoristphoenix.ui.mobilepayment.transactions.MpTransactionsActivity target) {
    target.transactionRecyclerView = null;
    target.loaderView = null;
    target.emptyLayout = null;
    target.emptyTitle = null;
    target.emptyText = null;
  }
}
