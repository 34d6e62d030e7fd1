package com.cynovia.common.util.screenshot;

import android.graphics.Canvas;

/**
 * Callback interface that allows drawing custom content onto the Canvas used by software
 * rendering, e.g. by {@link CustomViewWrapper}.
 */
public interface CanvasDrawer {

	/**
	 * Called to request that the current CanvasDrawer draw its contents onto the given Canvas.
	 *
	 * @param canvas The Canvas to draw on
	 */
	void draw(Canvas canvas);
}
