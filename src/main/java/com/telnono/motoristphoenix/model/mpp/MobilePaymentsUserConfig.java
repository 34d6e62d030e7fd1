package com.telnono.motoristphoenix.model.mpp;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.model.global.PaymentValue;

/**
 * This class represents the user configuration related with Mobile Payments.
 */
@DatabaseTable
public class MobilePaymentsUserConfig {

    /*
     * Primary key.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * Selected payment value of the user
     */
    @DatabaseField()
    private Integer selectedPaymentValue;

    /**
     * Get the selected payment value.
     *
     * @return selected payment value, or null if none is set.
     */
    public PaymentValue getSelectedPaymentValue() {
        // Only the integer is stored. A new PaymentValue is built on every read, so changes to the
        // returned object are not saved.
        return selectedPaymentValue != null ? new PaymentValue(selectedPaymentValue) : null;
    }

    /**
     * Set the selected payment value.
     *
     * @param selectedPaymentValue user selected payment value
     */
    public void setSelectedPaymentValue(PaymentValue selectedPaymentValue) {
        // Passing null clears the stored selection.
        this.selectedPaymentValue = selectedPaymentValue != null ? selectedPaymentValue.getValue() : null;
    }

}
