/*
 * Lists the user's fuel-payment receipts. onCreateBase binds the views, sets the empty-state texts
 * and attaches the adapter. Each resume and each reconnect reloads the list: online,
 * MpRetrieveInfoManager is asked for user transactions and the list is then redrawn from
 * MpUserSession; offline, it is redrawn from the session directly. Selecting a row opens
 * MpTransactionDetailsActivity for that transaction's id.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.transactions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.telnono.motoristphoenix.ui.mobilepayment.MpSecurityCheckBaseActionBarActivity;
import com.telnono.motoristphoenix.ui.mobilepayment.transactions.adapters.MpTransactionsAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpRetrieveInfoManager;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

/**
 * This activity is in charge of load the existing transactions.
 */
public class MpTransactionsActivity extends MpSecurityCheckBaseActionBarActivity implements MpTransactionsAdapter.TransactionSelectListener {

    /**
     * These fields are assigned directly by the generated injector in the same package, so they
     * cannot be private.
     */
    @InjectView(R.id.mp_transactions_recycler_view)
    protected RecyclerView transactionRecyclerView;

    @InjectView(R.id.loader_view)
    protected View loaderView;

    @InjectView(R.id.mp_transactions_empty_layout)
    protected LinearLayout emptyLayout;

    @InjectView(R.id.empty_title)
    protected MGTextView emptyTitle;

    @InjectView(R.id.empty_text)
    protected MGTextView emptyText;

    /**
     * Created in onCreateBase. refreshList and the selection callback depend on it.
     */
    private MpTransactionsAdapter adapter;

    /**
     * Call this method to launch this activity.
     *
     * @param baseActivity                  the baseActivity.
     */
    public static void launch(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, MpTransactionsActivity.class);
        // No extras are passed. Request code 201 is shared with the details screen's launch.
        baseActivity.startActivityForResult(intent, 201);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Must come before the lines below, which use the injected views.
        ButterKnife.inject(this);
        setTitles(T.paymentsReceipts.topTitle, T.paymentsReceipts.topSubtitle);
        emptyTitle.setText(T.paymentsReceipts.titleNoReceipts);
        emptyText.setText(T.paymentsReceipts.subtitleNoReceipts);
        adapter = new MpTransactionsAdapter(this);
        // Row taps come back to this activity through onTransactionSelected.
        adapter.setListener(this);
        transactionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        transactionRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_mp_transactions;
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Reloading on each resume refreshes the list after returning from the details screen.
        loadTransactions();
    }

    @Override
    public final void onPauseBase() {
        super.onPauseBase();
    }

    @Override
    public final void onConnected() {
        super.onConnected();
        // Retries the load when connectivity returns, replacing any list shown from the session
        // while offline.
        loadTransactions();
    }

    private void loadTransactions() {
        if(NetworkUtils.isNetworkAvailable()) {
            hideKeyboard(findViewById(android.R.id.content));
            logWithTag("makeTransactionHistoryRequest");
            showLoader(true);
            // The list is drawn from MpUserSession, not from info. When info has null transactions
            // the loader hides but the list is not redrawn. An error still redraws whatever the
            // session holds.
            MpRetrieveInfoManager.retrieve(new MpRetrieveInfoManager.RetrieveInfoListener() {
                @Override
                public void onComplete(MpRetrieveInfoManager.RetrievedInfo info) {
                    logWithTag("makeTransactionHistoryRequest completed");
                    showLoader(false);
                    UserTransaction[] transactions = info.getTransactions();
                    if(transactions != null) {
                        logWithTag("trans size = " + transactions.length);
                        refreshList();
                    }
                }

                @Override
                public void onError(int iWalletError) {
                    logWithTag("makeTransactionHistoryRequest onError " + iWalletError);
                    showLoader(false);
                    refreshList();
                }
            }, MpRetrieveInfoManager.RetrievedInfoEnum.USER_TRANSACTIONS);
        } else {
            // Offline, the last transactions stored in the session are shown without a request.
            refreshList();
        }
    }

    private void refreshList() {
        List<UserTransaction> transactions = MpUserSession.getInstance().getTransactions();
        adapter.setTransactions(transactions);
        // An empty list swaps the recycler view for the empty layout with the no-receipts texts.
        boolean isEmpty = transactions.isEmpty();
        transactionRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTransactionSelected(UserTransaction transaction) {
        // The analytics event is sent before the details screen opens for the tapped transaction's
        // id.
        GAEvent.ReceiptListReceiptsReceiptDetail.send();
        String transactionId = transaction.getTransactionId();
        MpTransactionDetailsActivity.launch(this, transactionId);
    }

    protected final void showLoader(boolean show) {
        logWithTag("Loader visibility: " + show);
        // The loader is only hidden and shown, never removed, so it can be toggled on every
        // reload.
        loaderView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
