// Stand-in for the Baidu Map SDK's MapView (native renderer, not on Maven Central): a FrameLayout whose first child
// draws the BaiduMap's overlays; children 1-3 stand where the SDK puts its logo, zoom controls and scale bar.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Surface surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(surface);
        surface.map = map;
        addView(new View(context));
        addView(new View(context));
        addView(new View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        getChildAt(2).setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        getChildAt(3).setVisibility(show ? VISIBLE : GONE);
    }

    public void onDestroy() {
        map.clear();
    }

    private static final class Surface extends View {

        BaiduMap map;

        Surface(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return map.onTouch(event) || super.onTouchEvent(event);
        }
    }
}
