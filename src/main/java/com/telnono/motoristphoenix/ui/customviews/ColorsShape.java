/*
 * Draws a horizontal line of equal-width coloured segments across the vertical middle of the
 * shape. The width is divided by the colour count, and one segment per colour is painted from left
 * to right.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * A horizontal line split into equal segments, one per colour, drawn with the given stroke width.
 */
public class ColorsShape extends Shape {

    private final float strokeWidth;
    private final int[] colors;

    public ColorsShape(float strokeWidth, int[] colors) {
        this.strokeWidth = strokeWidth;
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Float division: a width of 300 with three colours gives the segments 0–100, 100–200 and
        // 200–300. With no colours the loop below never runs, so nothing is drawn.
        float segment = getWidth() / colors.length;
        float y = getHeight() / 2;
        // The caller's paint is changed in place, and its stroke width and last colour stay set
        // after drawing.
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawLine(i * segment, y, (i + 1) * segment, y, paint);
        }
    }
}
