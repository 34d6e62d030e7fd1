/*
 * Draws a diamond-shaped radar grid and fills one quadrilateral per added graph. The grid has two
 * axes with a gap at the center, nested diamonds and points at each step. Graphs are drawn from
 * the last added to the first, so the first one added ends on top, and a value of 100 reaches the
 * grid radius. onMeasure forces a square and derives the center, radius and step from padding and
 * pointCount, so setPadding and setPointCount take effect at the next measure.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telnono.motoristphoenix.model.shelldrive.ShellDriveSpiderGraph;
import com.cynovia.common.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class SpiderGraphInnerView extends View {

    private int pointCount = 10;
    private Paint pointPaint;
    private Paint linePaint;
    private Paint graphPaint;
    /**
     * NaN marks padding as not yet set.
     */
    private float padding = Float.NaN;
    private float center;
    private float spokeStep;
    private float radius;
    private int pointColor = 0xFFFF0000;
    private int lineColor = 0xFFFF0000;
    private final RectF bounds = new RectF();
    private List<ShellDriveSpiderGraph> graphs = new ArrayList<>();

    public SpiderGraphInnerView(Context context) {
        this(context, null);
        initPaints();
    }

    public SpiderGraphInnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SpiderGraphInnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        pointPaint = new Paint();
        pointPaint.setColor(pointColor);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 4));
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 1));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        graphPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Defaults to 3dp when no value was given to setPadding.
        if (Float.isNaN(padding)) {
            padding = DimensionUtils.dpToPx(getContext(), 3);
        }

        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int size = Math.min(width, height);

        // The padding is applied on both sides of the square, so center equals half the size and
        // center * 2 mirrors any coordinate across it.
        bounds.set(padding, padding, size - padding, size - padding);

        center = bounds.centerX();
        radius = bounds.height() / 2f;
        // Size 206 with padding 3 gives bounds from 3 to 203, a center of 103, a radius of 100 and
        // a step of 20 for 10 points.
        spokeStep = bounds.width() / pointCount;

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each axis stops one step before the center and resumes one step after it; with 10 points
        // it is drawn from 3 to 83 and from 123 to 203, using integer division of pointCount.
        canvas.drawLine(padding, center, padding + spokeStep * (pointCount / 2 - 1), center, linePaint);
        canvas.drawLine(padding + spokeStep * (pointCount / 2 + 1), center, padding + spokeStep * pointCount, center, linePaint);

        canvas.drawLine(center, padding, center, padding + spokeStep * (pointCount / 2 - 1), linePaint);
        canvas.drawLine(center, padding + spokeStep * (pointCount / 2 + 1), center, padding + spokeStep * pointCount, linePaint);

        // Each pass draws one diamond whose corners sit i steps in from the edge on each axis,
        // plus dots at those corners; i = 0 is the outer diamond.
        for (int i = 0; i < pointCount / 2; i++) {
            canvas.drawLine(padding + spokeStep * i, center, center, padding + spokeStep * i, linePaint);
            canvas.drawLine(padding + spokeStep * i, center, center, center * 2f - (padding + spokeStep * i), linePaint);
            canvas.drawLine(center * 2f - (padding + spokeStep * i), center, center, center * 2f - (padding + spokeStep * i), linePaint);
            canvas.drawLine(center * 2f - (padding + spokeStep * i), center, center, padding + spokeStep * i, linePaint);

            canvas.drawPoint(padding + spokeStep * i, center, pointPaint);
            canvas.drawPoint(center * 2f - (padding + spokeStep * i), center, pointPaint);
            canvas.drawPoint(center, padding + spokeStep * i, pointPaint);
            canvas.drawPoint(center, center * 2f - (padding + spokeStep * i), pointPaint);
        }


        for (int i = graphs.size() - 1; i >= 0; i--) {
            ShellDriveSpiderGraph graph = graphs.get(i);
            graphPaint.setColor(graph.getColor());
            graphPaint.setStyle(Paint.Style.FILL);
            // setAlpha comes after setColor, so it replaces the color's own alpha; graph alpha
            // from 0 to 1 maps to 0 to 255.
            graphPaint.setAlpha(Math.round(graph.getAlpha() * 255));
            graphPaint.setStrokeJoin(Paint.Join.ROUND);
            graphPaint.setStrokeCap(Paint.Cap.ROUND);
            graphPaint.setStrokeWidth(3);

            Path path = new Path();
            // Screen y grows downward, so the top value is subtracted from the center.
            path.moveTo(center, center - scaleValue(graph.getTop()));
            path.lineTo(center + scaleValue(graph.getRight()), center);
            path.lineTo(center, center + scaleValue(graph.getBottom()));
            path.lineTo(center - scaleValue(graph.getLeft()), center);
            path.close();

            canvas.drawPath(path, graphPaint);
            // Resetting clears every paint setting, so the next graph starts from defaults.
            graphPaint.reset();
        }

    }

    /**
     * Adding a graph does not redraw; the graph shows at the next draw.
     */
    public final void addGraph(ShellDriveSpiderGraph graph) {
        graphs.add(graph);
    }

    public final void clearGraphs() {
        graphs.clear();
    }

    private float scaleValue(int value) {
        // With radius 100 a value of 50 gives 50 px; with radius 80 it gives 40 px.
        return value * radius / 100f;
    }

    public final void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    /**
     * Replaces the 3 dp default; the new value is used at the next measure.
     */
    public final void setPadding(float py) {
        this.padding = py;
    }

    public final void setPointColor(int color) {
        pointPaint.setColor(color);
    }

    public final void setLineColor(int color) {
        linePaint.setColor(color);
    }

    /**
     * setLineColor sets all four channels, so calling it after this replaces the alpha.
     */
    public final void setLineAlpha(int alpha) {
        linePaint.setAlpha(alpha);
    }

    public final void setLineStrokeWidth(float width) {
        linePaint.setStrokeWidth(width);
    }

    public final void setPointStrokeWidth(float width) {
        pointPaint.setStrokeWidth(width);
    }
}
