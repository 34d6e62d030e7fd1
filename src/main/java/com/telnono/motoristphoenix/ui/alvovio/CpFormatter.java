/*
 * Static helpers that turn payment values into display text for fuel amounts, points, date-times
 * and yuan prices, and fill a view group with discount rows. The discount helpers work as a chain:
 * showDiscounts picks the entries, addDiscountView inflates one row for each, and setDiscountText
 * writes that row's price through formatYuan.
 */
package com.telnono.motoristphoenix.ui.alvovio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnono.motoristphoenix.model.alvovio.CpPayloadDiscount;
import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CpFormatter {


    /******* Fuel Amounts *******/
    public static String formatFuelAmount(double fuelAmount, String fuelUnit) {
        // Shows up to two decimals and drops trailing zeros, so 20.0 prints "20" and 12.5 prints
        // "12.5". Exactly 1.0 returns only the singular label, with no number.
        DecimalFormat df = new DecimalFormat("#.##");
        return fuelAmount == 1d ? T.paymentsGeneral.litre : df.format(fuelAmount) + T.paymentsGeneral.litres;
    }


    /********* Points Formatter *********/
    public static String formatPoints(int points) {
        // Exactly one point returns only the singular label, with no number. Any other count,
        // including 0, gets the plural label appended directly after it.
        return points == 1 ? T.paymentsReceipt.point : points + T.paymentsReceipt.points;
    }


    /********* Datetime Formatter ********/
    public static String formatDateTime(long timestamp) {
        String dateTimePattern = AppState.getLocalConfig().getDateFormat() +
                " " +
                AppState.getLocalConfig().getTimeFormat();
        // The pattern is the local config's date format and time format joined by a space. A new
        // formatter is built on each call and uses the default locale and time zone. The timestamp
        // is read as milliseconds since the epoch.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimePattern);
        return dateFormat.format(new Date(timestamp));
    }

    /********* Price Formater *********/
    public static String formatYuan(double price) {
        // The pattern has two fixed decimals, no grouping separator and its own negative form, so
        // 1234.5 gives "¥ 1234.50" and -3 gives "- ¥ 3.00".
        DecimalFormat df = new DecimalFormat("\u00a5 0.00;- \u00a5 0.00");
        return df.format(price);
    }


    public static String nozzleLabel(Context context, int nozzle, String fuelType) {
        return context.getString(R.string.nozzle_with_type, nozzle, fuelType);
    }


    /************ Discounts Helpers ************/
    public static void showDiscounts(Context context, ViewGroup discountsLayout, List<CpPayloadDiscount> discounts) {
        // A null or empty list hides the layout. Otherwise the layout stays visible even when no
        // entry is money-type, and new rows are appended after any children it already holds.
        if (discounts == null || discounts.size() == 0) {
            discountsLayout.setVisibility(ViewGroup.GONE);
        } else {
            discountsLayout.setVisibility(ViewGroup.VISIBLE);
            for (CpPayloadDiscount discount : discounts) {
                if (discount.isMoneyType()) {
                    addDiscountView(context, discountsLayout, discount);
                }
            }
        }
    }


    private static void addDiscountView(Context context, ViewGroup discountsLayout, CpPayloadDiscount discount) {
        View discountView = LayoutInflater.from(context).inflate(R.layout.layout_cp_discount_text_view, null);

        setDiscountText(context, discountView, discount.getDiscountName(), discount.getDiscountAmount());
        discountsLayout.addView(discountView);
    }

    private static void setDiscountText(Context context, View discountView, String discountName, double amount) {
        TextView discountText = (TextView) discountView.findViewById(R.id.discount_text);
        discountText.setText(context.getString(R.string.discount_item, discountName, formatYuan(amount)));
    }


}
