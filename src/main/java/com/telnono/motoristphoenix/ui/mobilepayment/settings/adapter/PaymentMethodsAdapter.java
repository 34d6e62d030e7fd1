/*
 * Lists the held payment methods as rows, with one extra "add payment method" row after them when
 * it is turned on. Each setter replaces its state and rebinds every row. A row's mark and click
 * handling depend on chooserMode, editMode and the session's selected method. Taps on method rows
 * go to the selection listener, and taps on the add row go to the adapter listener.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.T;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PasswordCipher;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment methods as rows (icon and name), followed by an "add payment method" row when that
 * is enabled. In chooser mode the selected method is marked; in edit mode rows are not picked.
 */
public class PaymentMethodsAdapter extends RecyclerView.Adapter<PaymentMethodsAdapter.RowHolder> {

    public interface PaymentMethodsAdapterListener {
        void onAddPaymentMethodClick();
    }

    private final PasswordCipher.PaymentMethodSelectionListener selectionListener;
    private final PaymentMethodsAdapterListener adapterListener;
    private final boolean chooserMode;
    private boolean editMode;
    private boolean addButtonVisible;
    private final List<PaymentMethod> paymentMethods = new ArrayList<>();

    public PaymentMethodsAdapter(PasswordCipher.PaymentMethodSelectionListener selectionListener, PaymentMethodsAdapterListener adapterListener, boolean chooserMode) {
        this(selectionListener, adapterListener, chooserMode, false);
    }

    public PaymentMethodsAdapter(PasswordCipher.PaymentMethodSelectionListener selectionListener, PaymentMethodsAdapterListener adapterListener, boolean chooserMode, boolean editMode) {
        this.selectionListener = selectionListener;
        this.adapterListener = adapterListener;
        this.chooserMode = chooserMode;
        this.editMode = editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setAddButtonVisible(boolean addButtonVisible) {
        this.addButtonVisible = addButtonVisible;
        notifyDataSetChanged();
    }

    /**
     * The given list is copied into the adapter's own list, and null is treated as empty, so later
     * changes to the caller's list have no effect until this is called again.
     */
    public void setPaymentMethods(List<PaymentMethod> methods) {
        paymentMethods.clear();
        if (methods != null) {
            paymentMethods.addAll(methods);
        }
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The position just past the last method is the add row, which exists only while
        // addButtonVisible is true; with two methods it is position 2.
        if (position == paymentMethods.size()) {
            holder.text.setText(T.paymentsSettingsPaymentMethods.addPayment);
            // Holders are shared between method rows and the add row, so the icon and the mark
            // left by a method row are cleared.
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.text.setSelected(false);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) {
                        adapterListener.onAddPaymentMethodClick();
                    }
                }
            });
            return;
        }
        final PaymentMethod paymentMethod = paymentMethods.get(position);
        holder.text.setText(paymentMethod.getName());
        holder.text.setCompoundDrawablesWithIntrinsicBounds(paymentMethod.getIconResId(), 0, 0, 0);
        // A row is marked only in chooser mode and only when its method is the very object the
        // session holds as selected; an equal but different object stays unmarked.
        holder.text.setSelected(chooserMode && paymentMethod == MpUserSession.getInstance().getSelectedPaymentMethod());
        // In edit mode the listener is set to null rather than skipped, so that a reused holder
        // does not keep a listener from an earlier bind.
        holder.text.setOnClickListener(editMode ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionListener.onPaymentMethodSelected(paymentMethod);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, three methods with the add row on give four rows, and with it off give
        // three.
        return paymentMethods.size() + (addButtonVisible ? 1 : 0);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
