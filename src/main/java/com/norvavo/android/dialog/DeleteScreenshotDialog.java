/*
 * Asks whether to delete a screenshot, using a platform Dialog over the generic layout. The title
 * is hidden, and the body comes from getBodyText, which subclasses can override. The negative
 * button only dismisses; the positive button gets its listener from setPositiveButtonListener.
 */
package com.norvavo.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvavo.android.R;

public class DeleteScreenshotDialog extends Dialog implements View.OnClickListener {

	protected Button  positiveButton;
	Button            negativeButton;
	TextView          bodyTextView;

	public DeleteScreenshotDialog(Context context) {
		super(context);
	}
	
	@Override
	public void onClick(final View v) {
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView; the transparent background
		// leaves only the layout's own drawing visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.applause_dialog_generic);
		View txvTitle = findViewById(R.id.applause_generic_dialog_title);
		txvTitle.setVisibility(View.GONE);
		bodyTextView = ((TextView) findViewById(R.id.applause_generic_dialog_body));
		bodyTextView.setText(getBodyText());
		negativeButton = (Button) findViewById(R.id.applause_generic_dialog_negative_btn);
		negativeButton.setText(R.string.applause_delete_screenshot_negative);
		negativeButton.setOnClickListener(this);
		positiveButton = (Button) findViewById(R.id.applause_generic_dialog_positive_btn);
		positiveButton.setText(R.string.applause_delete_screenshot_positive);
		setCancelable(true);
	}

	protected int getBodyText() {
		return R.string.applause_delete_screenshot_title;
	}

	/**
	 * positiveButton is assigned in onCreate, which the platform runs when the dialog is first
	 * shown, so call this after show().
	 */
	public void setPositiveButtonListener(final View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

}
