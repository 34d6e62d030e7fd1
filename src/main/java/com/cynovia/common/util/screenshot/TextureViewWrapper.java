/*
 * Draws a stored Bitmap at the TextureView's top-left position within its window, so the texture
 * content appears where the view sits. Nothing is drawn until both the bitmap and the TextureView
 * are set.
 */
package com.cynovia.common.util.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.TextureView;
import android.view.View;

public class TextureViewWrapper extends View {

    private Bitmap bitmap;
    private TextureView textureView;

    public TextureViewWrapper(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        if (textureView != null && bitmap != null) {

            int[] target = new int[2];
            textureView.getLocationInWindow(target);

            int[] source = new int[2];
            textureView.getLocationOnScreen(source);

            // Draw bitmap at the position of the TextureView in its window (top left corner)
            canvas.drawBitmap(bitmap, target[0], target[1], null);
        }
    }
}
