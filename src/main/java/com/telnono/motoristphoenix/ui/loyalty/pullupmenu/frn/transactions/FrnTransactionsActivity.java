/*
 * Shows the signed-in user's transactions in a list with sticky headers, with a date-range picker
 * and a points-balance header above them. onCreateBase builds those headers, attaches the adapter
 * and starts a first load. Each later date selection builds a request with the chosen start and
 * end date and calls loadTransactions again. Every successful response, and the no-transactions
 * error, replaces both the activity's list copy and the adapter's data, and adds or removes an
 * empty-state header. Tapping a row maps its list position past the headers to an adapter index,
 * then opens the details screen when the connectivity check passes.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.FrnBusinessHelper;
import com.telnono.motoristphoenix.business.FrnErrorCodes;
import com.telnono.motoristphoenix.model.frn.FrnErrorResponse;
import com.telnono.motoristphoenix.model.frn.FrnTransaction;
import com.telnono.motoristphoenix.service.frn.FrnErrorWrapper;
import com.telnono.motoristphoenix.service.frn.transactions.FrnTransactionRequest;
import com.cynovia.common.Strings;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.DialogListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Shows list of user's Transactions within given period.
 */
public class FrnTransactionsActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {

    /**
     * Fills the rows below the headers; each load result replaces its data as a whole.
     */
    private FrnTransactionsAdapter adapter;
    /**
     * Empty-state view holding the no-transactions texts. It is inserted as an extra list header
     * only while the last load returned nothing, which changes the header count used in
     * onItemClick.
     */
    private View emptyView;

    /**
     * The transactions list.
     */
    @InjectView(R.id.frn_transactions_list_view)
    protected StickyListHeadersListView transactionsListView;

    /**
     * Local copy of the last loaded transactions, cleared and refilled on every load result.
     */
    private List<FrnTransaction> transactions = new ArrayList<FrnTransaction>();

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Must run before transactionsListView is used below, since this call assigns that field.
        ButterKnife.inject(this);
        titleView.setText(com.cynovia.common.Strings.frnTransactions.titleTransactions);
        // The listener fires whenever the user picks a range and reloads the list for exactly that
        // range.
        DateRangeManager dateRangeManager = new DateRangeManager(this, new DateRangeManager.OnDatesSelectedListener() {

            @Override
            public void onDatesSelected(Date fromDate, Date toDate) {
                FrnTransactionRequest requestParams = new FrnTransactionRequest();
                requestParams.setStartDate(fromDate);
                requestParams.setEndDate(toDate);
                loadTransactions(requestParams);
            }
        });

        adapter = new FrnTransactionsAdapter(this);
        // Added first, so the date picker sits above the balance header added next.
        transactionsListView.addHeaderView(dateRangeManager.getView());

        // attach a section header
        StickyListHeadersListView profileListView = transactionsListView;
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.layout_frn_user_info_section, null, false);

        MGTextView pointsBalanceLabel = (MGTextView) headerView.findViewById(R.id.frn_loyalty_signedin_balance_label);
        MGTextView updated = (MGTextView) headerView.findViewById(R.id.frn_loyalty_signedin_updated_text);
        MGTextView pointsBalanceSymbol = (MGTextView) headerView.findViewById(R.id.frn_loyalty_signedin_balance_symbol);
        MGTextView pointsBalanceValue = (MGTextView) headerView.findViewById(R.id.frn_loyalty_signedin_balance_value);

        pointsBalanceLabel.setText(Strings.frnSignedIn.labelPointBalance);
        // Dereferences frnUser and its reward balance, so both must be set before this screen
        // opens.
        pointsBalanceValue.setText(StringUtils.formatNumber(ZalmevoConfig.frnUser.getRewardBalance().doubleValue()));
        pointsBalanceSymbol.setText(Strings.frnTransactions.currencySymbol);
        // The timestamp is the moment the screen is built, not the moment the balance was fetched.
        updated.setText(StringUtils.format(Strings.frnTransactions.updated, DateUtil.formatDate(new Date())));

        // profileListView is the same object as transactionsListView, so this header is the second
        // one on the same list.
        profileListView.addHeaderView(headerView);

        // attach the adapter and the item click listener
        transactionsListView.setAdapter(adapter);
        transactionsListView.setOnItemClickListener(this);

        // Inflated once and reused by every load, so removing it and adding it again never creates
        // a second copy.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_container, null, false);
        MGTextView emptyTitle = (MGTextView) emptyView.findViewById(R.id.empty_title);
        MGTextView emptyText = (MGTextView) emptyView.findViewById(R.id.empty_text);

        emptyTitle.setText(Strings.frnTransactions.noTransactionsTitle);
        emptyText.setText(Strings.frnTransactions.noTransactionsSubtitle);

        // load initial data
        loadTransactions((FrnTransactionRequest) null);
    }

    /**
     * Get activity layout id.
     *
     * @return Activity layout id.
     */
    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_frn_transactions;
    }

    /**
     * Load transactions of the given period.
     * In case of an error response an error dialog will be shown.
     *
     * @param requestParams - period of transactions to load.
     */
    private void loadTransactions(FrnTransactionRequest requestParams) {
        ActivityWebServiceCallback callback = new ActivityWebServiceCallback<List<FrnTransaction>>(this, null) {

            @Override
            public void onResponse(List<FrnTransaction> frnTransactions) {
                boolean empty = frnTransactions.isEmpty();
                // Removing it first keeps at most one empty header. For example, a result with 0
                // items leaves it shown, and a result with 3 items leaves it removed.
                transactionsListView.removeHeaderView(emptyView);

                if (empty) {
                    transactionsListView.addHeaderView(emptyView);
                }

                transactions.clear();
                transactions.addAll(frnTransactions);
                // The adapter receives the response list itself, while the field keeps its own
                // copy of the items.
                adapter.setTransactions(frnTransactions);
            }

            @Override
            public void onFailure(WebServiceFailure failure) {
                FrnErrorWrapper errorWrapper = (FrnErrorWrapper) failure.getResponseObject();

                // With no error wrapper the failure produces no dialog, and the current list stays
                // as it was.
                if (errorWrapper != null) {
                    FrnErrorResponse frnErrorResponse = errorWrapper.getError();

                    // The no-transactions code is handled like an empty result: stored
                    // transactions are cleared through FrnBusinessHelper and the list is emptied.
                    if (FrnErrorCodes.NO_TRANSACTIONS.equals(frnErrorResponse.getCode())) {
                        FrnBusinessHelper.clearTransactions((DbListener) null);
                        List<FrnTransaction> frnTransactions = new ArrayList<FrnTransaction>();
                        // The new list is always empty here, so this path always shows the
                        // empty-state header.
                        boolean empty = frnTransactions.isEmpty();
                        transactionsListView.removeHeaderView(emptyView);

                        if (empty) {
                            transactionsListView.addHeaderView(emptyView);
                        }

                        transactions.clear();
                        transactions.addAll(frnTransactions);
                        adapter.setTransactions(frnTransactions);
                    } else {
                        // Any other error code shows the server's message in a dialog with a
                        // single OK button and leaves the list unchanged.
                        GenericDialogParam params = new GenericDialogParam();
                        params.setDialogText(frnErrorResponse.getMessage());
                        params.setDialogPositiveButtonText(com.cynovia.common.Strings.frnTransactions.alertButtonOk);

                        DialogUtils.showDialog(FrnTransactionsActivity.this, params, null);
                    }
                }
            }
        };

        // The first load passes null here; loads from the date picker always carry a start and end
        // date.
        FrnBusinessHelper.getTransactions(requestParams, callback);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Headers take list positions. With the date picker and the balance header there are 2, so
        // position 3 maps to transaction 1. When the empty view is also present there are 3.
        int headerCount = transactionsListView.getHeaderViewsCount();
        // Taps on any header return before the adapter is consulted.
        if (position < headerCount) {
            return;
        }
        FrnTransaction transaction = adapter.getTransaction(position - headerCount);

        // The details screen opens only when the connectivity check returns true; otherwise
        // nothing is opened.
        if (checkInternetWithDialog((DialogListener) null)) {
            FrnTransactionDetailsActivity.start(this, transaction);
        }
    }
}
