// Stand-in for the Baidu Map SDK's marker: its icon is drawn with the bottom centre on the position.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final LatLng position;
    private BitmapDescriptor icon;
    final Rect bounds = new Rect();

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) {
            map.invalidate();
        }
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint) {
        Point p = projection.toScreenLocation(position);
        Drawable drawable = icon == null ? null : map.view.getContext().getDrawable(icon.resourceId);
        int w = drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
        int h = drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
        bounds.set(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }
}
