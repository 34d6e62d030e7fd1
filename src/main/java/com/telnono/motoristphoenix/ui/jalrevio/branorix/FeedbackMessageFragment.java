/*
 * First step of a two-step feedback flow hosted by BranoRixActivity: the user types a message, and
 * the continue button is enabled only while the text is non-empty. Tapping continue writes the
 * text as the comment on the activity's shared JalreVioAppFeedback object, sends an analytics
 * event and swaps in ThankYouFragment. onResume marks this as page one in the activity titles.
 * Every call to getFeedbackActivity casts the host without a check, so the fragment only works
 * inside a BranoRixActivity.
 */
package com.telnono.motoristphoenix.ui.jalrevio.branorix;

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
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FeedbackMessageFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    EditText messageEditText;
    MGTextView continueButton;
    /**
     * Set to true on a down-press on the message field and never reset in this class.
     */
    private boolean touched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shell_loyalty_feedback_step1, container, false);

        messageEditText = (EditText) view.findViewById(R.id.feedback_message_edit_view);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);

        // Set the Touch Listener
        messageEditText.setOnTouchListener(this);
        continueButton.setOnClickListener(this);
        // The field is empty when the view is created, so the button starts disabled and
        // non-clickable; the watcher below keeps both flags matched to the text length.
        continueButton.setEnabled(false);
        continueButton.setClickable(false);

        // Enable the continue button only when a message has been typed
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text of length one or more enables the button, even a single space; deleting
                // back to zero characters disables it again.
                if ( s.length() > 0){
                    continueButton.setEnabled(true);
                    continueButton.setClickable(true);
                }
                else{
                    continueButton.setEnabled(false);
                    continueButton.setClickable(false);

                }

            }
            });

        // Set the texts
        messageEditText.setHint(T.jalreVioBranoRix.placeholderFeedback);
        continueButton.setText(T.jalreVioBranoRix.buttonContinue);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with other ids are ignored.
        if (v.getId() == R.id.feedback_continue_button) {
            sendFeedback();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.feedback_message_edit_view) {
            // The result of handleMessageTouch becomes the result of the touch, so it decides
            // whether the EditText still gets the event.
            return handleMessageTouch(v, event);
        }


        return false;
    }

    protected boolean handleMessageTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN sets the flag; move and up events leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
        }

        // Returning false leaves the touch unconsumed, so the EditText still handles focus, cursor
        // placement and the keyboard.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-one indicator; ThankYouFragment sets the page-two text in its own onResume.
        getFeedbackActivity().setTitles(T.jalreVioBranoRix.titleBranoRix,
                T.jalreVioBranoRix.textPageNumber1);
    }

    protected BranoRixActivity getFeedbackActivity() {
        // Throws ClassCastException if the fragment is attached to any other activity type.
        return (BranoRixActivity) getActivity();
    }

    protected void sendFeedback() {
        // Fill the object
        final JalreVioAppFeedback appFeedback = getFeedbackActivity().getAppFeedback();
        // The text is read at click time; the button can only be clicked while the length is above
        // zero.
        final String comment = messageEditText.getText().toString();
        appFeedback.setComment(comment);

        sendScreenView();

        // The analytics event is sent before the fragment is replaced.
        GAEvent.PaymentsSurveyJalreVioContinuePaymentsSurvey.send();

        // Move to the next step
        getFeedbackActivity().showFragment(new ThankYouFragment());

    }

}
