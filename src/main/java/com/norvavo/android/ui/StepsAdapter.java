/*
 * Keeps the given list itself rather than a copy, so edits through setStep show in the caller's
 * list.
 */
package com.norvavo.android.ui;

import android.text.TextUtils;

import java.util.List;

/**
 * The texts of the reproduction steps, one per StepView position.
 */
public class StepsAdapter {

    final List<String> steps;

    public StepsAdapter(List<String> steps) {
        this.steps = steps;
    }

    public boolean isLast(int position) {
        // With an empty list, size - 1 is -1, so every position counts as last.
        return position >= steps.size() - 1;
    }

    public boolean isEmpty(int position) {
        return position >= steps.size() || TextUtils.isEmpty(steps.get(position));
    }

    void setStep(int position, String text) {
        steps.set(position, text);
    }
}
