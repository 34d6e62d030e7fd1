/*
 * A RecyclerView adapter for SmartOnline transactions. setTransactions copies the list and redraws
 * it. onBindViewHolder fills a two-line platform row with the station on the first line and the
 * date and signed points on the second. It also attaches a click handler that hands that row's
 * transaction to FullChallengeListener.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.transactions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.util.date.DateUtil;
import com.telnono.motoristphoenix.model.loyalty.SolTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The SmartOnline transactions list: one row per transaction (station, date, signed points);
 * a tap reports the transaction to the listener.
 */
public class ScrollCallbacks extends RecyclerView.Adapter<ScrollCallbacks.Holder> {

    /**
     * Receives the transaction behind a tapped row.
     */
    public interface FullChallengeListener {
        void onTransactionSelected(SolTransaction item);
    }

    private final LayoutInflater inflater;
    private final FullChallengeListener listener;
    private final List<SolTransaction> transactions = new ArrayList<>();

    public ScrollCallbacks(Context context, FullChallengeListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setTransactions(List<SolTransaction> transactions) {
        this.transactions.clear();
        this.transactions.addAll(transactions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each transaction's hashCode; RecyclerView uses them only when stable ids
        // are switched on.
        return transactions.get(position).hashCode();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SolTransaction transaction = transactions.get(position);
        String station = transaction.getStationName();
        // A null or empty station name falls back to T.solTransactions.noStationName.
        holder.title.setText(station != null && !station.isEmpty() ? station : T.solTransactions.noStationName);
        // The sign string goes straight before the points, so sign "-" and points 50 show as
        // "-50".
        holder.text.setText(DateUtil.formatDate(transaction.getTransactionDate()) + "   "
                + transaction.getTransactionSign() + transaction.getPoints());
        // Set on every bind because holders are reused; the captured transaction is the one now at
        // this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTransactionSelected(transaction);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView text;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.text1);
            text = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
