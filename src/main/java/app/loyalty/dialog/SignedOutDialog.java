/*
 * Shows a signed-out notice as a dialog with a login and a cancel button, and it cannot be
 * cancelled by back press or outside touch. Each button first dismisses the dialog and then calls
 * the listener: onConfirmed for login and onCancelled for cancel. A listener must be set before
 * the user taps for anything beyond dismissal to happen.
 */
package app.loyalty.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.common.DialogListener;

public class SignedOutDialog extends MGDialogFragment implements View.OnClickListener {

	private MGTextView signedOutText;
	private MGTextView loginButton;
	private MGTextView cancelButton;

	/**
	 * Package-visible and may stay null; every use checks it first.
	 */
	DialogListener listener;


	private void dismissDialog()
	{
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			dialog.dismiss();
		}
	}

	/**
	 * getDialog is null when the fragment is not shown as a dialog, and then the window settings
	 * are skipped.
	 */
	private void setupDialogWindow()
	{
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}
	}

	public void onCancelClicked()
	{
		dismissDialog();
		if (listener != null)
			listener.onCancelled();
	}

	public void onLoginClicked()
	{
		dismissDialog();
		if (listener != null)
			listener.onConfirmed();
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (listener != null)
			listener.onCancelled();
	}


	@Override
	public void onClick(View view)
	{
		// Routed by view id because one listener serves both buttons.
		if (view.getId() == R.id.info_signed_out_login)
		{
			onLoginClicked();
		}
		else if (view.getId() == R.id.info_signed_out_cancel)
		{
			onCancelClicked();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_loyalty_information_dialog, container, false);

		signedOutText = (MGTextView)view.findViewById(R.id.info_signed_out_text);
		loginButton = (MGTextView)view.findViewById(R.id.info_signed_out_login);
		cancelButton  =(MGTextView)view.findViewById(R.id.info_signed_out_cancel);

		loginButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// Message and button labels come from T.settingsLanguage and replace the layout's texts.
		signedOutText.setText(T.settingsLanguage.alertLogInMessage);
		loginButton.setText(T.settingsLanguage.alertLogInOk);
		cancelButton.setText(T.settingsLanguage.alertLogInCancel);
		view.requestLayout();

		setupDialogWindow();

		return view;
	}


	public void setListener(DialogListener listener)
	{
		this.listener = listener;
	}
}
