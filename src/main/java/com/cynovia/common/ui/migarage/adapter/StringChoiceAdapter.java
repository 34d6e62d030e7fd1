/*
 * Shows a list of strings in RecyclerView rows of the built-in single-line layout; setItems
 * replaces the list and refreshes it, and a tap on a row passes that row's string to the listener
 * set with setOnItemChosenListener.
 */
package com.cynovia.common.ui.migarage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of texts to choose one from; the tapped text goes to the listener.
 */
public class StringChoiceAdapter extends RecyclerView.Adapter<StringChoiceAdapter.ChoiceHolder> {

    public interface OnItemChosenListener {
        void onChosen(String item);
    }

    private final LayoutInflater inflater;
    /**
     * Never null: it starts empty and setItems swaps null for a new empty list; a non-null list is
     * kept as given, not copied.
     */
    private List<String> items = new ArrayList<>();
    private OnItemChosenListener listener;

    public StringChoiceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemChosenListener(OnItemChosenListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoiceHolder holder, int position) {
        // The click listener is replaced on every bind, so a recycled row reports the string it
        // shows now, not the one it first held.
        final String item = items.get(position);
        holder.text.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onChosen(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChoiceHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ChoiceHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
