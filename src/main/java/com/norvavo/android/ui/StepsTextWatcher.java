package com.norvavo.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies a step's text into the adapter as it is typed and refreshes the step's add button.
 */
public class StepsTextWatcher implements TextWatcher {

    public interface UiOperations {
        void addStepAfter(int position);
    }

    final StepView stepView;
    final StepsAdapter adapter;

    public StepsTextWatcher(StepView stepView, StepsAdapter adapter) {
        this.stepView = stepView;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.setStep(stepView.getPosition(), s.toString());
        stepView.updateAddButton(adapter);
    }
}
