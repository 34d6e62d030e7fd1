/*
 * Binds the four view fields of the challenge dialog fragment to views in its inflated layout, and
 * later clears them. inject asks the ButterKnife finder for each id as a required view, passing a
 * description that names the target field for the finder's error if the id is absent. It then
 * casts the view to the field's declared type. reset sets the same four fields back to null.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

// Injector for
// com.telnono.motoristphoenix.ui.shelldrive.dialog.ShelldriveChallengeAcceptedDialogFragment
public class ShelldriveChallengeAcceptedDialogFragment$$ViewInjector
{

	public static void inject(
		ButterKnife.Finder finder,
		final   ShelldriveChallengeAcceptedDialogFragment target,
		Object source)
	{

		// One local is reused for every lookup; each cast must match the field's declared type, or
		// it fails with ClassCastException.
		View view;
		view = finder.findRequiredView(source, R.id.challenge_dialog_ok_button, "field 'okButton'");
		target.okButton = (MGTextView)view;

		view = finder.findRequiredView(source, R.id.challenge_dialog_notify, "field 'notifyCheck'");
		target.notifyCheck = (MGTextView)view;

		view = finder.findRequiredView(source, R.id.challenge_dialog_invite_friends, "field 'inviteFriends'");
		target.inviteFriends = (PhoenixTextViewLoading)view;

		view = finder.findRequiredView(source, R.id.challenge_dialog_text, "field 'dialogTextView'");
		target.dialogTextView = (MGTextView)view;
	}

	/**
	 * Undoes inject, so the fragment holds no view references until the next inject.
	 */
	public static void reset(ShelldriveChallengeAcceptedDialogFragment target)
	{

		target.okButton = null;
		target.notifyCheck = null;
		target.inviteFriends = null;
		target.dialogTextView = null;

	}
}
