/*
 * Collects the free-text comment for the first page of a feedback flow hosted by BranoRixActivity.
 * The continue button starts disabled, and a text watcher turns it on only while the field holds
 * at least one character. Tapping the button stores the text on the activity's shared feedback
 * object, hides the keyboard, sends an analytics event and shows the step-two fragment. onResume
 * sets the activity titles to the page-one strings.
 */
package app.branorix;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telnono.motoristphoenix.ui.jalrevio.branorix.BranoRixActivity;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

public class BranoRixStep1Fragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener
{
	
	EditText messageEdit;
	MGTextView continueButton;
	/**
	 * Becomes true on the first finger-down on the message field and is never reset in this class.
	 */
	private boolean touched = false;
	
	@Override
	public void onClick(View view)
	{
		
		int id = view.getId();
		if (id == R.id.feedback_continue_button)
		{
			sendFeedback();
			
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		View view = inflater.inflate(R.layout.fragment_shell_loyalty_feedback_step1, container, false);
		
		messageEdit = view.findViewById(R.id.feedback_message_edit_view);
		continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);
		
		messageEdit.setOnTouchListener(this);
		continueButton.setOnClickListener(this);
		
		// Disabled at creation because the field starts empty and afterTextChanged only runs after
		// an edit; without this the button could be pressed with no text.
		continueButton.setEnabled(false);
		continueButton.setClickable(false);
		
		// The continue button is only usable while a message has been typed
		messageEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Any character counts, so a single space enables the button, and deleting back to
				// zero characters disables it again.
				if (s.length() > 0)
				{
					continueButton.setEnabled(true);
					continueButton.setClickable(true);
					
					
				}
				else
				{
					continueButton.setEnabled(false);
					continueButton.setClickable(false);
				}
				
			}
		});
		
		messageEdit.setHint(T.jalreVioBranoRix.placeholderFeedback);
		continueButton.setText(T.jalreVioBranoRix.buttonContinue);
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Set on every resume, not only on creation, so the page-one titles come back whenever
		// this page becomes visible again.
		getFeedbackActivity().setTitles(T.jalreVioBranoRix.titleBranoRix, T.jalreVioBranoRix.textPageNumber1);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int id = v.getId();
		if (id == R.id.feedback_message_edit_view)
		{
			return handleEditTouch(v, event);
		}
		return false;
	}
	
	protected boolean handleEditTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			touched = true;
		}
		// Returning false leaves the touch unconsumed, so the EditText still takes focus and opens
		// the keyboard.
		return false;
	}
	
	protected void sendFeedback()
	{
		// The comment must be stored before step two is shown, because step two reads it from the
		// same activity object to build the e-mail body.
		getFeedbackActivity().getAppFeedback().setComment(messageEdit.getText().toString());
		hideKeyboard();
		GAEvent.PaymentsSurveyJalreVioContinuePaymentsSurvey.send();
		getFeedbackActivity().showFragment(new BranoRixStep2Fragment());
	}
	
	/**
	 * This throws ClassCastException if the fragment is hosted by any activity other than
	 * BranoRixActivity.
	 */
	protected BranoRixActivity getFeedbackActivity()
	{
		return (BranoRixActivity)getActivity();
	}
	
}
