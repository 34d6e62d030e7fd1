/*
 * First step of a two-step feedback flow hosted by LormeTixActivity. It shows a free-text field
 * and a continue button, both labelled from fields of T. On continue, the typed text becomes the
 * comment on the activity's shared JalreVioAppFeedback object. The keyboard is then hidden, an
 * analytics event is sent, and the activity is asked to show step 2. Every lifecycle and click
 * path casts the host to LormeTixActivity, so the fragment must be attached to one.
 */
package com.telnono.motoristphoenix.ui.jalrevio.lormetix;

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

public class LormeTixStep1Fragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener
{

	EditText messageEdit;
	MGTextView continueButton;
	private boolean messageTouched = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_shell_loyalty_feedback_step1, container, false);
		messageEdit = (EditText) view.findViewById(R.id.feedback_message_edit_view);
		continueButton = (MGTextView) view.findViewById(R.id.feedback_continue_button);
		// The listener only records the first press and never consumes the event, so the field
		// still gets focus, cursor and keyboard as usual.
		messageEdit.setOnTouchListener(this);
		continueButton.setOnClickListener(this);
		messageEdit.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		messageEdit.setHint(T.jalreVioLormeTix.placeholderFeedback);
		continueButton.setText(T.jalreVioLormeTix.buttonContinue);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.feedback_continue_button)
		{
			continueToStep2();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (v.getId() == R.id.feedback_message_edit_view)
		{
			return onMessageTouch(v, event);
		}
		return false;
	}

	protected boolean onMessageTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			messageTouched = true;
		}
		// Returning false leaves the touch unconsumed so the EditText keeps handling it.
		return false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Enabled and clickable are reset on every resume, so the button works again whenever this
		// fragment returns to the foreground.
		continueButton.setEnabled(true);
		continueButton.setClickable(true);
		getFeedbackActivity().setTitles(T.jalreVioLormeTix.titleLormeTix, T.jalreVioLormeTix.textPageNumber1);
	}

	protected LormeTixActivity getFeedbackActivity()
	{
		// Throws ClassCastException if the host is another activity; getActivity() gives null once
		// the fragment is detached.
		return (LormeTixActivity) getActivity();
	}

	protected void continueToStep2()
	{
		JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();
		// The text is stored without checks, so an empty field passes an empty comment to step 2.
		String email = messageEdit.getText().toString();
		feedback.setComment(email);

		hideKeyboard();

		GAEvent.ClubSurveyJalreVioContinueClubSurvey.send();
		// A new step-2 fragment is built on every press.
		getFeedbackActivity().showFragment(new LormeTixStep2Fragment());
	}
}
