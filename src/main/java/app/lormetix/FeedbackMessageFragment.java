/*
 * First step of a two-step feedback flow. The screen shows a message field and a continue button.
 * Continue stores the typed text as the comment on the host activity's app feedback object, hides
 * the keyboard, sends a GAEvent and swaps in FeedbackThanksFragment, which later reads that
 * comment back. The host activity must be a LormeTixActivity, because every call to it goes
 * through the cast in getLoyaltyActivity.
 */
package app.lormetix;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cynovia.common.ui.BaseFragment;
import com.telnono.motoristphoenix.ui.jalrevio.lormetix.LormeTixActivity;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class FeedbackMessageFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    EditText messageEdit;
    MGTextView continueButton;

    /**
     * Set to true when a press starts on the message field; nothing in this class sets it back to
     * false.
     */
    private boolean messageTouched=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View row = inflater.inflate(R.layout.fragment_shell_loyalty_feedback_step1, container, false);
        messageEdit = (EditText) row.findViewById(R.id.feedback_message_edit_view);
        continueButton = (MGTextView) row.findViewById(R.id.feedback_continue_button);
        // One fragment instance listens for both views; onTouch and onClick tell them apart by
        // view id.
        messageEdit.setOnTouchListener(this);
        continueButton.setOnClickListener(this);

        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        messageEdit.setHint(T.jalreVioLormeTix.placeholderFeedback);
        continueButton.setText(T.jalreVioLormeTix.buttonContinue);

        return row;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.feedback_continue_button:
                submitFeedback();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the continue button is enabled and clickable each time this
        // step comes back into view.
        continueButton.setEnabled(true);
        continueButton.setClickable(true);
        // Page number 1 marks this as the first step; FeedbackThanksFragment sets page number 2.
        getLoyaltyActivity().setTitles(T.jalreVioLormeTix.titleLormeTix, T.jalreVioLormeTix.textPageNumber1);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){

            case R.id.feedback_message_edit_view:
               // handleMessageTouch returns false, so the EditText still handles the event itself
               // and focus, cursor and keyboard behave normally.
               return handleMessageTouch(v,event);

            default:
        }



        return false;
    }

    protected boolean handleMessageTouch(View v, MotionEvent event){
        // Only the start of a press counts; move and up events leave the flag unchanged.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            messageTouched=true;

        }

        return false;
    }


    protected void submitFeedback(){
            // The comment is written to the host's shared feedback object before the next fragment
            // is shown, because FeedbackThanksFragment reads it from there to build the email
            // body.
            getLoyaltyActivity().getAppFeedback().setComment(messageEdit.getText().toString());

        // The keyboard opened for the message field is hidden before the screen changes.
        hideKeyboard();

        GAEvent.ClubSurveyJalreVioContinueClubSurvey.send();
        getLoyaltyActivity().showFragment(new FeedbackThanksFragment());
    }



    protected LormeTixActivity getLoyaltyActivity(){
        // The host must be a LormeTixActivity, or the cast throws ClassCastException.
        return (LormeTixActivity)getActivity();
    }

}
