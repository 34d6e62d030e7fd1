/*
 * Stands in for a GLSurfaceView when this view is drawn to a canvas. It paints a half-transparent
 * rectangle with the word "OpenGL" centered inside this view's bounds, then sets the wrapped
 * GLSurfaceView to GONE. draw calls drawGLSurface, which checks both inputs through validateInputs
 * and draws the placeholder when that returns false.
 */
package com.cynovia.common.util.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.View;

public class OpenGLViewWrapper extends View {

    private static final String TAG = OpenGLViewWrapper.class.getSimpleName();

    private GLSurfaceView glSurfaceView;
    private Paint borderPaint = new Paint();
    private Paint textPaint;

    public OpenGLViewWrapper(Context context, GLSurfaceView glSurfaceView){
        super(context);
        this.glSurfaceView = glSurfaceView;

        // Alpha 128 of 255 makes the border about half transparent, and STROKE draws only a
        // one-pixel outline.
        borderPaint.setARGB(128, 0, 0, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setARGB(128, 64, 64, 64);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(24f);
    }

    private void drawGLSurface(GLSurfaceView glSurface, Canvas canvas) {

        int[] glSurfaceLocation = new int[2];
        glSurface.getLocationOnScreen(glSurfaceLocation);

        // validateInputs throws IllegalArgumentException for a null view or canvas and otherwise
        // returns false, so the placeholder is drawn whenever both are present.
        if(!validateInputs(glSurface, canvas)) {
            drawPlaceholder(canvas);
        }
    }

    private boolean validateInputs(GLSurfaceView view, Canvas canvas) {
        if(view == null) {
            throw new IllegalArgumentException("GLSurfaceView must not be null");
        }

        if (canvas == null) {
            throw new IllegalArgumentException("Canvas must not be null");
        }

        return false;
    }

    private void drawPlaceholder(Canvas canvas) {
        Rect targetRect = new Rect(0, 0, getWidth(), getHeight());
        // Shrinks the bounds by 4 on each side, so a 100x50 view gives (4,4)-(96,46). The text x
        // is then 4 + 92/2 = 50.
        targetRect.inset(4, 4);
        canvas.drawRect(targetRect, borderPaint);
        canvas.drawText("OpenGL", targetRect.left + targetRect.width() / 2f,
                targetRect.top + targetRect.height() / 2f, textPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        drawGLSurface(glSurfaceView, canvas);

        // Make the SurfaceView go invisible
        glSurfaceView.setVisibility(GLSurfaceView.GONE); }
}
