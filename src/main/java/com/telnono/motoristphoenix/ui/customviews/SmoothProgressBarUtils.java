package com.telnono.motoristphoenix.ui.customviews;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

public final class SmoothProgressBarUtils {

	private SmoothProgressBarUtils() {}

	/**
	 * Creates a shape drawable with the given colors.
	 *
	 * @param colors      the colors to use
	 * @param strokeWidth the width for the colors
	 * @return the color drawable, or null when no colors are given
	 */
	public static Drawable generateDrawableWithColors(int[] colors, float strokeWidth) {
		// A null or empty colour array yields null instead of a drawable, so callers must handle
		// null.
		if (colors == null || colors.length == 0) return null;

		return new ShapeDrawable(new ColorsShape(strokeWidth, colors));
	}

}
