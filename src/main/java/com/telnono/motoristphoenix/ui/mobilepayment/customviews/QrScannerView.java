/*
 * Stacks a camera preview surface and a drawn square frame, and decodes QR codes from the preview
 * frames while scanning is on. The camera, opened by startCamera, and the surface, reported by
 * surfaceCreated, can arrive in either order, and whichever comes second starts the preview. Each
 * decoded code stops scanning until resumeScanning is called, colours the frame, and goes to the
 * listener as matched or unmatched against the pattern. stopCamera releases the camera; losing the
 * surface alone does not.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Camera preview that reads QR codes (zxing) and tells its listener whether the code read matches
 * the expected pattern; the overlay frame turns the success or error colour accordingly.
 */
public class QrScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface QrScanListener {
        void onScanMatched(String result);

        void onScanUnmatched(String result);

        void onCameraAccessDenied();

        /** The camera shows its preview. */
        void hideLoadingText();

        /** Asked by the screen itself (e.g. from a dialog); the view does not call it. */
        void restartScan();
    }

    /** The frame drawn over the preview. */
    public static class ScanOverlay extends View {
        private final Paint paint = new Paint();
        private int successColor = Color.GREEN;
        private int errorColor = Color.RED;

        ScanOverlay(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            // Starts white; reset returns to this neutral colour after a success or error colour
            // has been shown.
            reset();
        }

        public void setSuccessColor(int color) {
            successColor = color;
        }

        public void setErrorColor(int color) {
            errorColor = color;
        }

        public void reset() {
            show(Color.WHITE);
        }

        void show(int color) {
            paint.setColor(color);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A centred square two thirds of the shorter side: for a 1080 by 1920 view, size is
            // 720, left is 180 and top is 600.
            int size = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            canvas.drawRect(left, top, left + size, top + size, paint);
        }
    }

    private final SurfaceView preview;
    private final ScanOverlay overlay;
    private final QRCodeReader reader = new QRCodeReader();
    private QrScanListener listener;
    private String pattern;
    private Camera camera;
    private boolean surfaceReady;
    /**
     * Off until resumeScanning is called; onPreviewFrame ignores frames while it is false and sets
     * it false itself after each decoded code.
     */
    private boolean scanning;

    public QrScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview);
        overlay = new ScanOverlay(context);
        addView(overlay);
        preview.getHolder().addCallback(this);
    }

    public void setListener(QrScanListener listener) {
        this.listener = listener;
    }

    /** Regular expression a read code must match. */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public ScanOverlay getScanOverlay() {
        return overlay;
    }

    public void resumeScanning() {
        scanning = true;
    }

    public void stopScanning() {
        scanning = false;
    }

    /**
     * Needs the listener set first, because each failure path calls it directly. A missing
     * permission, an open that throws and an open that returns null all count as denied camera
     * access. A camera that is already open is kept, so repeated calls only retry the preview.
     */
    public void startCamera() {
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listener.onCameraAccessDenied();
            return;
        }
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                listener.onCameraAccessDenied();
                return;
            }
            if (camera == null) {
                listener.onCameraAccessDenied();
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
        }
        if (surfaceReady) {
            startPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            // The preview callback is cleared before release, so no frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            // Reported only after startPreview has returned; a failure to attach the surface is
            // reported as denied access instead.
            listener.hideLoadingText();
        } catch (IOException e) {
            listener.onCameraAccessDenied();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera stays open, and the next surfaceCreated restarts
        // its preview.
        surfaceReady = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!scanning || listener == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text;
        try {
            // The whole frame is read as luminance at the preview size, with no crop and no
            // mirroring.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No code was found in this frame, so scanning stays on and the next frame is tried.
            return;
        } finally {
            reader.reset();
        }
        // One result per resumeScanning call, so a code held in view is not reported again and
        // again.
        scanning = false;
        // A null pattern accepts any code; otherwise String.matches needs the whole text to match,
        // not just a part of it.
        if (pattern == null || text.matches(pattern)) {
            overlay.show(overlay.successColor);
            listener.onScanMatched(text);
        } else {
            overlay.show(overlay.errorColor);
            listener.onScanUnmatched(text);
        }
    }
}
