/*
 * Each lookup returns one fixed activity class and never reads its context argument.
 */
package com.norvavo.android.ui;

import android.content.Context;

/**
 * Which activity class serves each report screen.
 */
public final class ActivityWrapper {

    private ActivityWrapper() {
    }

    public static Class<?> getFeedbackActivityClass(Context context) {
        return FeedbackActivity.class;
    }

    public static Class<?> getProblemActivityClass(Context context) {
        return ProblemActivity.class;
    }
}
