/*
 * Maps numeric payment method ids to the two supported methods, each with a display name, icon,
 * logo and analytics label. parseArray turns an id array into a list of methods through getById
 * and skips the ids that getById rejects.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.common;

import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public enum PaymentMethod {

    /**
     * PAYPAL uses its display name as its analytics label, while ANDROID uses the fixed string
     * "AndroidPay". The ids 1 and 4 must match the cases in getById.
     */
    PAYPAL(1, T.paymentsSelectPayment.payPal, R.drawable.paypal_icon, R.drawable.paypal_logo, T.paymentsSelectPayment.payPal),
    ANDROID(4, T.paymentsSelectPayment.androidPay, R.drawable.android_pay_icon, R.drawable.android_pay_button, "AndroidPay");

    private int id;
    private String name;
    private int iconResId;
    private int logoResId;
    private String analyticsName;

    PaymentMethod(int id, String name, int iconResId, int logoResId, String analyticsName) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.logoResId = logoResId;
        this.analyticsName = analyticsName;
    }

    public static List<PaymentMethod> parseArray(int[] payments) {
        List<PaymentMethod> result = new ArrayList<>();

        if (payments != null) {
            // Walks the array backwards, so the list comes out reversed: [1, 7, 4] gives [ANDROID,
            // PAYPAL], with 7 dropped. Duplicates are kept, and a null array gives an empty list.
            for (int i = payments.length - 1; i >= 0; i--) {
                try {
                    result.add(getById(payments[i]));
                } catch (IllegalArgumentException e) {
                    // unknown ids are skipped
                }
            }
        }

        return result;
    }

    public static PaymentMethod getById(int id) throws IllegalArgumentException {
        PaymentMethod result;
        switch (id) {
            case 1:
                result = PAYPAL;
                break;
            case 4:
                result = ANDROID;
                break;
            default:
                throw new IllegalArgumentException("Invalid payment method id: " + id);
        }
        return result;
    }

    public final int getId() {
        return id;
    }

    public final String getIdAsString() {
        return String.valueOf(id);
    }

    public final String getName() {
        return name;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final int getLogoResId() {
        return logoResId;
    }

    public final String getAnalyticsName() {
        return analyticsName;
    }
}
