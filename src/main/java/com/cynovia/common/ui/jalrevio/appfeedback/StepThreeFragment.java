/*
 * Third page of the feedback wizard, where the user types a free-text comment. Continue copies the
 * text into the shared feedback, hides the keyboard and opens the final step. A touch listener on
 * the text field records a press without taking the touch from the field.
 */
package com.cynovia.common.ui.jalrevio.appfeedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cynovia.common.T;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class StepThreeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    MGTextView messageTitle;

    EditText messageEdit;

    MGTextView continueButton;

    /**
     * Set to true on the first press on the message field.
     */
    private boolean touched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shell_app_feedback_step3, container, false);

        messageTitle = (MGTextView) view.findViewById(R.id.feedback_message_text_view);
        messageEdit = (EditText) view.findViewById(R.id.feedback_message_edit_view);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);

        messageEdit.setOnTouchListener(this);
        continueButton.setOnClickListener(this);
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        messageTitle.setText(T.jalreVioApplicationFeedback.textImproveApplication);
        messageEdit.setHint(T.jalreVioApplicationFeedback.placeholderFeedback);
        continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_continue_button) {
            submitComment();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.feedback_message_edit_view) {
            // Only the message field is routed here; touches on other views return false and are
            // left unhandled.
            return onEditTouched(v, event);
        }

        return false;
    }

    protected boolean onEditTouched(View v, MotionEvent event) {
        // Only ACTION_DOWN sets the flag, so a single gesture sets it once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
        }

        // Returning false leaves the touch to the EditText, so focus, cursor placement and the
        // keyboard behave normally.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The continue button is enabled and made clickable again on each resume, so it works when
        // the user comes back to this step.
        continueButton.setEnabled(true);
        continueButton.setClickable(true);
        getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback, T.jalreVioApplicationFeedback.textPageNumber3);
    }

    protected AppFeedbackActivity getFeedbackActivity() {
        return (AppFeedbackActivity) getActivity();
    }

    protected void submitComment() {
        JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();
        // An empty field is stored as an empty string.
        feedback.setComment(messageEdit.getText().toString());

        // Hides the keyboard before the fragment is swapped so it does not stay open over the next
        // step.
        hideKeyboard();

        getFeedbackActivity().showFragment(new StepFourFragment());
    }

}
