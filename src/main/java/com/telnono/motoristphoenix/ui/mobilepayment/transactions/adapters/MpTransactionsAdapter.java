/*
 * Shows fill-up receipts in a RecyclerView, with each row a plain TextView built in code holding
 * two lines of text, and reports a tapped row's transaction to an optional listener. The adapter
 * keeps its own list; setTransactions replaces that list and redraws every row.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.transactions.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.util.format.NumberFormatter;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The fill-up receipts, one row each: date, station, volume and amount. A tap opens the receipt.
 */
public class MpTransactionsAdapter extends RecyclerView.Adapter<MpTransactionsAdapter.RowHolder> {

    public interface TransactionSelectListener {
        void onTransactionSelected(UserTransaction transaction);
    }

    private final Context context;
    private final List<UserTransaction> transactions = new ArrayList<>();
    private TransactionSelectListener listener;

    public MpTransactionsAdapter(Context context) {
        this.context = context;
    }

    public void setListener(TransactionSelectListener listener) {
        this.listener = listener;
    }

    public void setTransactions(List<UserTransaction> list) {
        // Clearing before adding replaces the previous receipts instead of appending to them, and
        // notifyDataSetChanged then rebinds every row.
        transactions.clear();
        transactions.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final UserTransaction transaction = transactions.get(position);
        // A missing timestamp leaves the date empty instead of failing; otherwise the date uses
        // the device's short date format.
        String date = transaction.getTimestamp() != null ? DateFormat.getDateFormat(context).format(transaction.getTimestamp()) : "";
        // Builds two lines: the date and site name, then the volume with its unit and the total
        // amount with its currency, each pair two spaces apart.
        holder.text.setText(date + "  " + transaction.getSiteName() + "\n"
                + NumberFormatter.format(transaction.getVolumeQty()) + " " + transaction.getUnitOfMeasure() + "  "
                + NumberFormatter.format(transaction.getTotalAmount()) + " " + transaction.getCurrency());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if (listener != null) {
                    listener.onTransactionSelected(transaction);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
