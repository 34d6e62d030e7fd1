package render;

import android.graphics.Canvas;

/**
 * Draws a view's content onto a canvas.
 */
public interface Renderer {

    void render(Canvas canvas);
}
