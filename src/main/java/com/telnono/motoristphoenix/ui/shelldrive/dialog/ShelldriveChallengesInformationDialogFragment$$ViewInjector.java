/*
 * Binds the header image, title, message and OK views of the challenge information dialog by id,
 * and clears them again. inject looks up each one through the ButterKnife finder as required and
 * casts it to the field's type: ImageView for the header and MGTextView for the rest. reset sets
 * all four fields to null.
 */
package com.telnono.motoristphoenix.ui.shelldrive.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

// Injector for com.telnono.motoristphoenix.ui.shelldrive.dialog.ShelldriveChallengesInformationDialogFragment
public class ShelldriveChallengesInformationDialogFragment$$ViewInjector
{

	public static void inject(
		ButterKnife.Finder finder,
		final   ShelldriveChallengesInformationDialogFragment target,
		Object source)
	{

		View view;
		view = finder.findRequiredView(source, R.id.challenge_dialog_image_header, "field 'imageHeader'");
		target.imageHeader = (ImageView)view;

		view = finder.findRequiredView(source, R.id.challenge_dialog_title, "field 'messageTitle'");
		target.messageTitle = (MGTextView)view;

		view = finder.findRequiredView(source, R.id.challenge_dialog_text, "field 'messageText'");
		target.messageText = (MGTextView)view;

		view = finder.findRequiredView(source, R.id.challenge_dialog_ok_button, "field 'okButton'");
		target.okButton = (MGTextView)view;
	}

	/**
	 * Undoes inject, so no view stays referenced by the fragment.
	 */
	public static void reset(ShelldriveChallengesInformationDialogFragment target)
	{

		target.imageHeader = null;
		target.messageTitle = null;
		target.messageText = null;
		target.okButton = null;

	}
}
