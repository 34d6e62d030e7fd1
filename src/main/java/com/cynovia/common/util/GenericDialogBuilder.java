/*
 * Fluent builder that collects dialog options into one Bundle under fixed keys. build hands that
 * Bundle as arguments to a new CustomDialogFragment. show builds the fragment and displays it with
 * the Activity's fragment manager under the tag "dialog". Each setter returns the builder, so
 * calls can be chained in any order before build or show.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;

public class GenericDialogBuilder {

	private Activity activity;
	private Bundle arguments;

	public GenericDialogBuilder(Activity activity) {
		this.activity = activity;
		// One Bundle per builder; a repeated setter call overwrites the earlier value for the same
		// key.
		arguments = new Bundle();
	}

	public GenericDialogBuilder setTitle(String title) {
		arguments.putSerializable("title_key", title);
		return this;
	}

	public GenericDialogBuilder setText(String text) {
		arguments.putSerializable("text_key", text);
		return this;
	}

	public GenericDialogBuilder setButtonOneText(String text) {
		// Uses the same key as the first text in setButtonTexts, so whichever call comes last
		// wins.
		arguments.putSerializable("button_one_key", text);
		return this;
	}

	public GenericDialogBuilder setButtonTexts(String textOne, String textTwo) {
		arguments.putSerializable("button_one_key", textOne);
		arguments.putSerializable("button_two_key", textTwo);
		return this;
	}

	public GenericDialogBuilder setButtonOneStyle(int backgroundRes, int textColorRes, PhoenixTypefaceUtils.PhoenixFont font) {
		// Colors are resolved to color ints here with the activity's resources, so the arguments
		// hold ready color values rather than resource ids.
		arguments.putSerializable("button_one_background_key", activity.getResources().getColor(backgroundRes));
		arguments.putSerializable("button_one_textcolor_key", activity.getResources().getColor(textColorRes));
		arguments.putSerializable("button_one_font_key", font);
		return this;
	}

	public GenericDialogBuilder setButtonTwoStyle(int backgroundRes, int textColorRes, PhoenixTypefaceUtils.PhoenixFont font) {
		arguments.putSerializable("button_two_background_key", activity.getResources().getColor(backgroundRes));
		arguments.putSerializable("button_two_textcolor_key", activity.getResources().getColor(textColorRes));
		arguments.putSerializable("button_two_font_key", font);
		return this;
	}

	public GenericDialogBuilder setCancelable(boolean cancelable) {
		// Stored as a boxed Boolean.
		arguments.putSerializable("cancelable", cancelable);
		return this;
	}

	public GenericDialogBuilder setListener(CustomFragmentClickListener clickListener) {
		// The listener type extends Serializable, which is what allows it to be put into the
		// Bundle.
		arguments.putSerializable("listener_key", clickListener);
		return this;
	}

	public CustomDialogFragment build() {
		CustomDialogFragment dialogFragment = new CustomDialogFragment();
		dialogFragment.setArguments(arguments);
		return dialogFragment;
	}

	public void show() {
		build().show(activity.getFragmentManager(), "dialog");
	}
}
