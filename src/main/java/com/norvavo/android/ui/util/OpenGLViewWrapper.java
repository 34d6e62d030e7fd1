package com.norvavo.android.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.norvavo.android.instrumentations.GLSurfaceViewWrapper;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.util.Common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extension of {@link View} that can wrap a {@link GLSurfaceView}
 * and call on its renderer for pixels when it is being drawn
 *
 */
public class OpenGLViewWrapper extends View
{
	private static final String TAG = OpenGLViewWrapper.class.getSimpleName();

	private Paint borderPaint;
	private Paint watermarkPaint;

	private GLSurfaceView glView;
	GLSurfaceViewWrapper glWrapper;

	/**
	 * Construct an OpenGLViewWrapper
	 *
	 * @param context an Android Context
	 */
	public OpenGLViewWrapper( Context context ) {
		super( context );

		borderPaint = new Paint();
		borderPaint.setARGB( 128, 0, 0, 0 );
		borderPaint.setStyle( Paint.Style.STROKE );
		borderPaint.setStrokeWidth( 1.0f );

		watermarkPaint = new Paint();
		watermarkPaint.setTextAlign( Paint.Align.CENTER );
		watermarkPaint.setLinearText( true );
		watermarkPaint.setARGB( 128, 64, 64, 64 );
		watermarkPaint.setTypeface( Typeface.MONOSPACE );
		watermarkPaint.setTextSize( 24.0f );
	}

	/**
	 * Draw the OpenGL content of the given view, or a placeholder if it cannot be read
	 *
	 * @param glCam the GLSurfaceView to draw
	 * @param canvas the canvas to draw to
	 */
	private void drawGLView( GLSurfaceView glCam, Canvas canvas ) {
		// Draw the appropriate overlay or placeholder canvas

        final int[] loc = new int[2];
        glCam.getLocationOnScreen( loc );

		LibLog.v( TAG, "Attempting to overlay actual OpenGL content..." );
		if ( !overlayGLSurfaceContent( glCam, canvas ) ) {
			overlayGLWatermark( canvas );
		}
	}

	/**
	 * Dispatches a rendering request to the OpenGL thread.
     * A callback will set a flag on an AtomicBoolean to indicate whether the screenshot was successful
     * and count down a CountDownLatch, which is awaited here. The flag then tells
     * whether the canvas was drawn with pixels or a watermark has to be drawn
     *
	 * @param glView The GLSurfaceView to capture from
	 * @param canvas The canvas to draw to
	 * @return Boolean to tell whether or not the canvas was drawn with pixels from the GLSurfaceView
	 */
	private boolean overlayGLSurfaceContent( final GLSurfaceView glView, final Canvas canvas ) {
		// Check parameters

		if ( glView == null ) {
			throw new IllegalArgumentException( "GLSurfaceView must not be null" );
		}

		if ( canvas == null ) {
			throw new IllegalArgumentException( "Canvas must not be null" );
		}

		final GLSurfaceViewWrapper wrapper = glWrapper;
		if ( wrapper == null ) {
			LibLog.d( TAG, "No GLSurfaceViewWrapper found for this GLSurfaceView" );
			return false;
		}
		else {
            // Queue up a render request
            LibLog.v( TAG, "Waiting for GL rendering pass..." );

            final int previousRenderMode = glView.getRenderMode();
            glView.setRenderMode( GLSurfaceView.RENDERMODE_WHEN_DIRTY );
            glView.requestRender();


            // Handle the payload event

            final CountDownLatch latch = new CountDownLatch( 1 );
            final AtomicBoolean screenshotTaken = new AtomicBoolean();

            glView.queueEvent( new Runnable() {

                @Override
                public void run() {
                    LibLog.d( TAG, "Frame rendered; attempting to read pixels..." );

                    glView.setRenderMode( previousRenderMode );

                    Bitmap bitmap;
                    if ( ( bitmap = wrapper.savePixels() ) != null ) {
                        LibLog.v( TAG, "OpenGL pixels read successfully" );
                        canvas.drawBitmap( bitmap,
                                new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() ),
                                new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight() ),
                                null );
                        screenshotTaken.set( true );
                    }
                    else {
                        LibLog.i( TAG, "Could not read OpenGL pixels" );
                        screenshotTaken.set( false );
                    }

                    latch.countDown();
                }
            } );

            // Wait for save process to complete
            Common.waitOnLatch( latch );

            // Check state

            return screenshotTaken.get();
        }
	}

	/**
	 * Render a "watermark" on the given {@link Canvas}
	 *
	 * Used when we are unable to overlay actual OpenGL content.
     * Alerts the users that an OpenGL screenshot was unable to be taken
	 *
	 * @param canvas The Canvas to be drawn on
	 */
	private void overlayGLWatermark( Canvas canvas ) {
		LibLog.w( TAG, "Unable to overlay OpenGL content; using placeholder instead" );

		// Draw a border

		Rect boxRect = new Rect( 0, 0, getWidth(), getHeight() );
		boxRect.inset( 4, 4 );

		canvas.drawRect( boxRect, borderPaint );

		// Draw an important watermark

		canvas.drawText( "OpenGL",
			boxRect.left + boxRect.width() / 2,
			boxRect.top + boxRect.height() / 2,
			watermarkPaint );
	}

	//------------------------------------------------------------------------------------
	// <Android> View
	//------------------------------------------------------------------------------------

	@Override
    @SuppressLint("MissingSuperCall")
	public void draw( Canvas canvas ) {
		// Draw overlay

		drawGLView( glView, canvas );

		// Hide the original content

		glView.setVisibility( View.GONE );
	}

	public GLSurfaceView getGlView() {
		return glView;
	}

	public void setGlView( GLSurfaceView glView ) {
		this.glView = glView;
	}

	public void setWrapper( GLSurfaceViewWrapper wrapper ) {
		this.glWrapper = wrapper;
	}
}
