/*
 * Adapts a Renderer to an Android View: draw skips View's own drawing and hands the canvas
 * straight to renderer.render.
 */
package com.cynovia.common.util.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import render.Renderer;

public class CustomViewWrapper extends View {

    private Renderer renderer;

    public CustomViewWrapper(Context context, Renderer renderer) {
        super(context);
        this.renderer = renderer;
    }

    @Override
    public void draw(Canvas canvas) {
        renderer.render(canvas);
    }
}
