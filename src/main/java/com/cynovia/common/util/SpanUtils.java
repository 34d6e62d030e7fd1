package com.cynovia.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Text with a part (e.g. a trailing unit such as "km" or "X") shown smaller than the number.
 */
public class SpanUtils {

    public static SpannableStringBuilder applySpan(String text, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new RelativeSizeSpan(0.6f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
