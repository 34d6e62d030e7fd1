package com.cynovia.common.util.screenshot;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * This is a software util to help facilitate overlay of an OpenGLView onto a Canvas.
 * It is used as a {@link GLSurfaceView.GLWrapper} to remember the most recent GL instance,
 * which {@link #captureBitmap()} then uses to retrieve a Bitmap representation of the
 * OpenGL screen.
 */
public class GlPixelReader implements GLSurfaceView.GLWrapper {

    /** Class TAG for debugging */
    private static final String TAG = GlPixelReader.class.getSimpleName();

    // The GL instance used in the most recent frame
    private AtomicReference<GL> glRef = new AtomicReference<GL>();

    // Instance fields, stashed here to prevent allocation
    // of potentially-large buffers during overlay sequences.
    private int[] pixels;
    private Bitmap cachedBitmap;

    private GLSurfaceView glView;

    public GlPixelReader(GLSurfaceView glView) {
        this.glView = glView;
    }

    @Override
    public GL wrap(GL gl) {
        // Called by GLSurfaceView on the GL thread. It keeps the instance for later reads and
        // returns it unchanged.
        glRef.set(gl);
        return gl;
    }

    /**
     * Reads the current pixels displayed in the gl surface view.
     * Returns null if the GL content could not be read for lack of memory or if no GL instance is known.
     *
     * @return A bitmap read from the current GL surface view; null if failed to read
     */
    public Bitmap captureBitmap() {
        Bitmap result = null;
        final GL10 gl = (GL10) glRef.get();
        if (gl != null) {
            try {
                final int w = glView.getWidth();
                final int h = glView.getHeight();
                // Reallocated only when the view size changes. For example, 1080x1920 needs
                // 2,073,600 ints, about 8 MB.
                if (pixels == null || w * h != pixels.length) {
                    pixels = new int[w * h];
                }
                pixels = readPixels(gl, w, h);
                pixels = flipAndSwapChannels(pixels, w, h);

                // Release the previously cached bitmap before creating a new one
                if (cachedBitmap != null) {
                    Log.v(TAG, "Recycling old OpenGL screneshot cache bitmap");
                    // The previous bitmap is recycled, so a bitmap returned by an earlier call
                    // must not be drawn after the next call.
                    cachedBitmap.recycle();
                }
                cachedBitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
                result = cachedBitmap;
            } catch (OutOfMemoryError oom) {
                Log.w("Applause", "Unable to capture OpenGL screenshot due to lack of memory");
            }
        }
        return result;
    }

    private int[] readPixels(GL10 gl, int w, int h) {
        // Actually read the OpenGL pixels
        IntBuffer ib = IntBuffer.wrap(pixels);
        ib.position(0);
        // Rows arrive bottom-up from the lower-left origin, filling the reused array.
        gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

        return pixels;
    }

    private int[] flipAndSwapChannels(int[] pixels, int w, int h) {
        // OpenGL Y-axis is flipped and the in-memory bitmap structure is swapped between RGB and BGR

        int pix1, pix2;
        // The loop runs (h + 1) / 2 times. For h = 5, rows 0-2 are handled, and the middle row 2
        // pairs with itself and is converted once.
        for (int i = 0; i < (h + 1) / 2; i++) {
            for (int j = 0; j < w; j++) {
                pix1 = pixels[i * w + j];
                pix2 = pixels[(h - 1 - i) * w + j];
                // Swaps bytes 0 and 2 and keeps alpha and green. On a little-endian device,
                // 0xAABBGGRR becomes 0xAARRGGBB, the layout ARGB_8888 ints use.
                pix1 = pix1 & 0xFF00FF00 | ((pix1 >> 16) & 0xFF) | ((pix1 << 16) & 0x00FF0000);
                pix2 = pix2 & 0xFF00FF00 | ((pix2 >> 16) & 0xFF) | ((pix2 << 16) & 0x00FF0000);
                pixels[(h - 1 - i) * w + j] = pix1;
                pixels[i * w + j] = pix2;
            }
        }

        return pixels;
    }
}
