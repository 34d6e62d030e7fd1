/*
 * Shows one text row per PaymentValue, formatted as an amount and marked when its selected flag is
 * TRUE. A tap writes the selection into the PaymentValue objects of the list given to the
 * constructor, rebinds every row, and then tells the optional listener, so the caller's objects
 * always hold the current choice.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.model.global.PaymentValue;
import com.cynovia.common.util.StringUtils;

import java.util.List;

/**
 * One row per fuelling amount, the selected amount marked; a tap on a row picks its amount.
 */
public class FuellingValueAdapter extends RecyclerView.Adapter<FuellingValueAdapter.ValueHolder> {

    public interface AdapterSelectionListener {
        void onPaymentValueSelected(PaymentValue paymentValue);
    }

    private final Context context;
    private final List<PaymentValue> values;
    private AdapterSelectionListener listener;

    public FuellingValueAdapter(Context context, List<PaymentValue> values) {
        this.context = context;
        this.values = values;
    }

    public void setSelectionListener(AdapterSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(ValueHolder holder, int position) {
        final PaymentValue value = values.get(position);
        holder.text.setText(StringUtils.formatAmount(value.getValue()));
        // A null flag counts as not selected. The state is set on every bind because holders are
        // reused between rows.
        holder.text.setSelected(Boolean.TRUE.equals(value.getSelected()));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is compared by object identity, so only the tapped object stays
                // selected: with three values and the second tapped, the flags become false, true,
                // false.
                for (PaymentValue other : values) {
                    other.setSelected(other == value);
                }
                notifyDataSetChanged();
                // Without a listener, the tap only moves the mark.
                if (listener != null) {
                    listener.onPaymentValueSelected(value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    static class ValueHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ValueHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
