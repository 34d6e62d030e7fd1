package com.cynovia.common.util.format;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amounts and quantities from the payment backend (numbers as text) shown with two decimals in
 * the user's locale; text that is no number is shown as it is, null as "".
 */
public class NumberFormatter {

    public static String format(String value) {
        if (value == null) {
            return "";
        }
        try {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
            return format.format(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
