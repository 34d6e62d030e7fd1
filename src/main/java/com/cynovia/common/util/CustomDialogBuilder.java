/*
 * Collects dialog settings into a Bundle and hands it to a new CustomDialogFragment as its
 * arguments; the fragment reads them back when it builds its view. Each setter writes one or more
 * keys taken from the fragment's static key getters and returns the builder for chaining, so the
 * setters can be called in any order before build or show. The activity resolves colour resources
 * when a style setter is called and supplies the fragment manager for show.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;

public class CustomDialogBuilder {

    private Bundle arguments;
    private Activity activity;

    public CustomDialogBuilder(Activity activity) {
        this.activity = activity;
        arguments = new Bundle();
    }

    public CustomDialogFragment build() {
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * A null second text makes the fragment inflate its single-button layout; any non-null value,
     * even an empty one, gives a two-button layout.
     */
    public CustomDialogBuilder setButtonTexts(String button1, String button2) {
        arguments.putSerializable(CustomDialogFragment.getButtonOneKey(), button1);
        arguments.putSerializable(CustomDialogFragment.getButtonTwoKey(), button2);
        return this;
    }

    public CustomDialogBuilder setButtonOneStyle(int background, int textColour, PhoenixTypefaceUtils.PhoenixFont font) {
        // Colours arrive as resource ids and are resolved to ARGB ints here, so the fragment
        // receives colour values; it skips a resolved value of 0.
        arguments.putSerializable(CustomDialogFragment.getButtonOneBackgroundKey(), activity.getResources().getColor(background));
        arguments.putSerializable(CustomDialogFragment.getButtonOneTextColorKey(), activity.getResources().getColor(textColour));
        arguments.putSerializable(CustomDialogFragment.getButtonOneFontKey(), font);
        return this;
    }

    public CustomDialogBuilder setButtonTwoStyle(int background, int textColour, PhoenixTypefaceUtils.PhoenixFont font) {
        arguments.putSerializable(CustomDialogFragment.getButtonTwoBackgroundKey(), activity.getResources().getColor(background));
        arguments.putSerializable(CustomDialogFragment.getButtonTwoTextColorKey(), activity.getResources().getColor(textColour));
        arguments.putSerializable(CustomDialogFragment.getButtonTwoFontKey(), font);
        return this;
    }

    public void show() {
        CustomDialogFragment fragment = build();
        fragment.show(activity.getFragmentManager(), "dialog");
    }

    /**
     * Writes the same key as setButtonTexts, so whichever of the two is called last sets the first
     * button's text.
     */
    public CustomDialogBuilder setButtonOneText(String text) {
        arguments.putSerializable(CustomDialogFragment.getButtonOneKey(), text);
        return this;
    }

    public CustomDialogBuilder setListener(CustomFragmentClickListener listener) {
        arguments.putSerializable(CustomDialogFragment.getListenerKey(), listener);
        return this;
    }

    public CustomDialogBuilder setCancelable(boolean cancelable) {
        arguments.putSerializable(CustomDialogFragment.getCancelableKey(), cancelable);
        return this;
    }

    public CustomDialogBuilder setText(String text) {
        arguments.putSerializable(CustomDialogFragment.getTextKey(), text);
        return this;
    }

    /** The picture above the title (a drawable resource). */
    public CustomDialogBuilder setImage(int imageResId) {
        // Uses a plain literal key, which matches the fragment's own direct read of image_key; 0
        // means no image is shown.
        arguments.putInt("image_key", imageResId);
        return this;
    }

    public CustomDialogBuilder setTitle(String title) {
        arguments.putSerializable(CustomDialogFragment.getTitleKey(), title);
        return this;
    }
}
