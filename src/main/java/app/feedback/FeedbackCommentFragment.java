/*
 * Third step of the application feedback flow: it shows a free-text comment field and a continue
 * button, and on continue stores the typed text on the host activity's feedback object, hides the
 * keyboard and shows the thanks step. Touches on the field pass from onTouch to handleTouch, which
 * records in commentEdited that the field was touched. handleTouch then returns false, so the
 * EditText still handles the touch itself. The host must be an AppFeedbackActivity, because every
 * call back to it goes through the cast in getFeedbackActivity.
 */
package app.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cynovia.common.T;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

public class FeedbackCommentFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    EditText messageEditText;
    MGTextView feedbackTextView;
    MGTextView continueButton;

    /**
     * Set to true on the first finger-down in the comment field, and nothing in this class sets it
     * back to false.
     */
    private boolean commentEdited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shell_app_feedback_step3, container, false);

        feedbackTextView = (MGTextView) view.findViewById(R.id.feedback_message_text_view);
        messageEditText = (EditText) view.findViewById(R.id.feedback_message_edit_view);
        continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);
        messageEditText.setOnTouchListener(this);

        continueButton.setOnClickListener(this);

        messageEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Translations
        feedbackTextView.setText(T.jalreVioApplicationFeedback.textImproveApplication);
        messageEditText.setHint(T.jalreVioApplicationFeedback.placeholderFeedback);
        continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the button accepts clicks again each time this step becomes
        // visible.
        continueButton.setEnabled(true);
        continueButton.setClickable(true);
        getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback,
                T.jalreVioApplicationFeedback.textPageNumber3);
    }

    protected boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Remember that the user touched the comment field
            commentEdited = true;
        }
        // Returning false leaves the event unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The id check keeps the flag tied to the comment field even if this listener is attached
        // to other views.
        if (v.getId() == R.id.feedback_message_edit_view) {
            return handleTouch(v, event);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_continue_button) {
            submitFeedback();
        }
    }

    protected void submitFeedback() {
        // The comment is stored before the thanks step is shown, because that step builds the
        // message from the same feedback object; an empty field stores an empty string.
        getFeedbackActivity().getAppFeedback().setComment(messageEditText.getText().toString());
        // The keyboard is hidden here, before the fragment is replaced, while this fragment's
        // field still holds focus.
        hideKeyboard();
        getFeedbackActivity().showFragment(new FeedbackThanksFragment());
    }

    protected AppFeedbackActivity getFeedbackActivity() {
        return (AppFeedbackActivity) getActivity();
    }

}
