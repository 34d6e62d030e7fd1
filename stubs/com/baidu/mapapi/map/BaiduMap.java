// Stand-in for the Baidu Map SDK's map controller: keeps overlays, camera and my-location data, draws them on the
// stand-in MapView, reports taps and camera changes to the listeners. No tiles are loaded.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        /**
         * Never called here, since this stub has no points of interest; the SDK calls it when a
         * labelled place on the map is tapped.
         */
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        default void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private static final float MIN_ZOOM = 4, MAX_ZOOM = 21;

    final View view;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Baidu's default camera: Beijing, zoom 12
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private float downX, downY, lastX, lastY;

    BaiduMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /**
     * Jumps to the new camera instead of animating as the SDK does, so the listener gets start,
     * change and finish together in one posted run.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        float zoom = update.bounds == null ? update.zoom : fitZoom(update.bounds);
        setStatus(new MapStatus(update.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom))));
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        invalidate();
    }

    void invalidate() {
        view.postInvalidate();
    }

    /** The largest zoom at which the bounds fit the view; the current zoom while the view has no size. */
    private float fitZoom(LatLngBounds bounds) {
        int width = view.getWidth(), height = view.getHeight();
        if (width == 0 || height == 0) {
            return status.zoom;
        }
        double dx = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
        double dy = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
        double scale = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE, dy > 0 ? height / dy : Double.MAX_VALUE);
        return (float) (Math.log(scale) / Math.log(2));
    }

    private void setStatus(final MapStatus newStatus) {
        status = newStatus;
        invalidate();
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapStatusChangeStart(newStatus);
                    listener.onMapStatusChange(newStatus);
                    listener.onMapStatusChangeFinish(newStatus);
                }
            });
        }
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.draw(canvas, projection, paint);
        }
        if (myLocationEnabled && myLocationData != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0x2b, 0x7c, 0xff));
            // This stub draws a fixed 12 px dot and ignores accuracy and direction, whereas the
            // SDK draws an accuracy circle and the heading.
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (uiSettings.gesturesEnabled) {
                    Projection projection = getProjection();
                    Point centre = new Point(view.getWidth() / 2 - (int) (event.getX() - lastX), view.getHeight() / 2 - (int) (event.getY() - lastY));
                    status = new MapStatus(projection.fromScreenLocation(centre), status.zoom);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    onTap((int) event.getX(), (int) event.getY());
                } else if (uiSettings.gesturesEnabled) {
                    // Listeners hear of a drag only once, at release, while the SDK reports camera
                    // changes during the gesture.
                    setStatus(status);
                }
                return true;
            default:
                return false;
        }
    }

    private void onTap(int x, int y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds.contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }
}
