/*
 * Feeds a sticky-header list of transactions. getView fills a two-line platform row per
 * transaction, and getHeaderView and getHeaderId group rows by the calendar month of the
 * transaction date. setTransactions copies the caller's list and redraws; every other method reads
 * that copy by position.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn.transactions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.date.DateUtil;
import com.telnono.motoristphoenix.model.frn.FrnTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The FRN transactions list: one row per transaction (site, date, amount and reward), grouped
 * under a header per month.
 */
public class FrnTransactionsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    private final List<FrnTransaction> transactions = new ArrayList<>();

    public FrnTransactionsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list; the headers follow, since they are derived from the transaction at
     * each position.
     */
    public void setTransactions(List<FrnTransaction> transactions) {
        this.transactions.clear();
        this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    public FrnTransaction getTransaction(int position) {
        return transactions.get(position);
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return getTransaction(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and inflates a new one only otherwise.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        FrnTransaction transaction = getTransaction(position);
        // Falls back to the retailer name when the transaction has no site name.
        String site = transaction.getSiteName() != null ? transaction.getSiteName() : transaction.getRetailerName();
        ((TextView) view.findViewById(android.R.id.text1)).setText(site);
        // A null amount or reward becomes an empty string, so the second line keeps its spacing
        // but shows no currency symbol for that value. For example, an amount with a null reward
        // gives "<date>   <symbol> <amount>   ".
        String amount = transaction.getTransactionAmount() != null
                ? T.frnTransactions.currencySymbol + " " + StringUtils.formatAmount(transaction.getTransactionAmount()) : "";
        String reward = transaction.getReward() != null
                ? T.frnTransactions.currencySymbol + " " + StringUtils.formatAmount(transaction.getReward()) : "";
        ((TextView) view.findViewById(android.R.id.text2)).setText(DateUtil.formatDate(transaction.getTransactionDateTime())
                + "   " + amount + "   " + reward);
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header shows the month name and year of the row's transaction, formatted in the
        // device's default locale.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(getTransaction(position).getTransactionDateTime()));
        return view;
    }

    /** The month of the transaction. */
    @Override
    public long getHeaderId(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTransaction(position).getTransactionDateTime());
        // Year times 12 plus the zero-based month gives one number per month. December of year Y
        // is 12Y + 11 and the next January is 12Y + 12, so months never collide across years, and
        // rows of the same month share an id.
        return calendar.get(Calendar.YEAR) * 12L + calendar.get(Calendar.MONTH);
    }
}
