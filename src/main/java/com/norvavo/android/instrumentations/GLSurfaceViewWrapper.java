package com.norvavo.android.instrumentations;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Reads back what a GLSurfaceView last rendered. savePixels must run on that view's GL thread.
 */
public class GLSurfaceViewWrapper {

    final GLSurfaceView view;

    public GLSurfaceViewWrapper(GLSurfaceView view) {
        this.view = view;
    }

    /**
     * Returns null when the view has no size or GL reports an error.
     */
    public Bitmap savePixels() {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        IntBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
            return null;
        }
        int[] rgba = new int[width * height];
        buffer.get(rgba);
        int[] argb = new int[width * height];
        // GL rows run bottom-up and its bytes are RGBA; Bitmap wants top-down ARGB.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = rgba[y * width + x];
                argb[(height - 1 - y) * width + x] = (pixel & 0xff00ff00) | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
}
