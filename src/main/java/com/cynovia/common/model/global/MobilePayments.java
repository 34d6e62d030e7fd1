/*
 * Payment settings that Gson reads and ORMLite stores. Walkthrough steps, pay options and enabled
 * check-in methods are eager foreign collections, loaded together with the row. Their getters
 * return a new ArrayList copy, or an empty list when the collection is null, so callers cannot
 * change the stored collection. The main check-in method is the first stored one if it is GPS or
 * QR, and a new GPS method otherwise. The QR and GPS checks read the instance held by the local
 * config, not this one.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.AppSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class MobilePayments extends AbstractPayments {
    @DatabaseField(generatedId = true)
    private Integer id;

    @SerializedName("walkthrough_steps")
    @ForeignCollectionField(eager = true)
    private Collection<PaymentsWalkthrough> paymentsWalkthrough;

    @SerializedName("pay_options")
    @ForeignCollectionField(eager = true)
    protected Collection<PaymentValue> payOptions;

    @SerializedName("checkin_methods_enabled")
    @ForeignCollectionField(eager = true)
    Collection<CheckInMethod> checkinMethodEnabled;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    List<PaymentValue> getPayOptions() {
        return payOptions == null ? new ArrayList<PaymentValue>() : new ArrayList<>(payOptions);
    }

    @Override
    public List<PaymentsWalkthrough> getPaymentsWalkthrough() {
        return paymentsWalkthrough == null ? new ArrayList<PaymentsWalkthrough>() : new ArrayList<>(paymentsWalkthrough);
    }

    @Override
    public Long isEReceiptEnabled() {
        // Returns the eReceiptEnabled field inherited from AbstractPayments, which this class
        // never sets.
        return eReceiptEnabled;
    }

    @Override
    public CheckInMethod getMainCheckInMethod() {
        // A null or empty collection gives a new GPS method, so callers never get null here.
        if (checkinMethodEnabled == null || checkinMethodEnabled.isEmpty()) {
            return getDefaultCheckInMethod();
        }

        List<CheckInMethod> methods = new ArrayList<>(checkinMethodEnabled);
        CheckInMethod mainMethod = methods.get(0);

        // Only the first entry is checked. If it is neither GPS nor QR, the result is GPS even
        // when a later entry is QR.
        if (!mainMethod.getValue().equals(CheckInMethod.GPS) && !mainMethod.getValue().equals(CheckInMethod.QR)) {
            return getDefaultCheckInMethod();
        }

        return mainMethod;
    }

    private CheckInMethod getDefaultCheckInMethod() {
        return new CheckInMethod(CheckInMethod.GPS);
    }

    @Override
    public boolean isQrCheckInMethod() {
        // Reads AppSettings' local config rather than this object, so the answer is the same for
        // every MobilePayments instance. It requires the local config and its MobilePayments to be
        // present.
        return AppSettings.getLocalConfig().getMobilePayments().getMainCheckInMethod().getValue().equals(CheckInMethod.QR);
    }

    public boolean isGpsCheckInMethod() {
        return AppSettings.getLocalConfig().getMobilePayments().getMainCheckInMethod().getValue().equals(CheckInMethod.GPS);
    }

    public void setPaymentsWalkthrough(Collection<PaymentsWalkthrough> paymentsWalkthrough) {
        this.paymentsWalkthrough = paymentsWalkthrough;
    }
}
