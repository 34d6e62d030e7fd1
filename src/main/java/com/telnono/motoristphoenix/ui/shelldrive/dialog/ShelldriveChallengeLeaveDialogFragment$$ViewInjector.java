/*
 * Binds the leave dialog's confirm and cancel fields to views found by id in its layout, and
 * clears them again. inject fetches each as a required view through the ButterKnife finder and
 * casts it to the field's type. reset nulls both fields.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

// Injector for
// com.telnono.motoristphoenix.ui.shelldrive.dialog.ShelldriveChallengeLeaveDialogFragment
public class ShelldriveChallengeLeaveDialogFragment$$ViewInjector
{

	public static void inject(
		ButterKnife.Finder finder,
		final   ShelldriveChallengeLeaveDialogFragment target,
		Object source)
	{

		View view;
		view = finder.findRequiredView(source, R.id.leave_challenge_button, "field 'leaveChallengeButton'");
		target.leaveChallengeButton = (PhoenixTextViewLoading)view;

		view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
		target.cancelButton = (MGTextView)view;
	}

	/**
	 * Leaves both fields null, so the fragment holds no view references until the next inject.
	 */
	public static void reset(ShelldriveChallengeLeaveDialogFragment target)
	{

		target.leaveChallengeButton = null;
		target.cancelButton = null;

	}
}
