// Stand-in for the Baidu Map SDK's overlay base class: something the stand-in MapView draws.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Overlay {

    BaiduMap map;

    abstract void draw(Canvas canvas, Projection projection, Paint paint);
}
