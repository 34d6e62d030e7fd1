/*
 * Draws one decimal digit as a white seven-segment LED figure on a black background. onMeasure
 * derives the drawing bounds, segment thickness and gap from the smaller of the measured width and
 * height. onDraw then picks which segments to fill for the current digit, and each segment helper
 * builds a closed Path inside those shared bounds. setDigit stores the value and invalidates to
 * trigger a redraw; a value outside 0 to 9 draws only the black background.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings({"checkstyle:magicnumber", "checkstyle:hiddenfield", "PMD.CommentRequired"})
public class LedSevenSegmentsView extends View {
    // Padded drawing rectangle set in onMeasure and read by every segment helper. Until the first
    // measure it is all zeros.
    private final RectF bounds = new RectF();
    private Paint paint;
    private int digit;

    // Starting thickness and gap, overwritten from the view size on every measure.
    private int segmentThickness = 10;
    private int segmentGap = 5;

    public LedSevenSegmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LedSevenSegmentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public LedSevenSegmentsView(Context context) {
        this(context, null);
        initPaint();
    }

    /**
     * Initializes this view's paint for drawing.
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    // There is no range check; any value other than 0 to 9 reaches the default branch in onDraw
    // and lights nothing.
    public void setDigit(int digit) {
        this.digit = digit;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Example with a 200 by 300 view: the smaller side is 200, giving padding 10, thickness 33
        // and gap 8 by integer division. A 60 px side would give a gap of 2, which is raised to 3
        // below.
        int smallerDimension = Math.min(width, height);

        int padding = smallerDimension / 20;
        segmentThickness = smallerDimension / 6;
        segmentGap = smallerDimension / 25;
        if (segmentGap < 3) {
            segmentGap = 3;
        }

        // The same padding is applied on all four sides, in the view's own coordinates.
        bounds.set(padding, padding, width - padding, height - padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is filled black first, so unlit segments are simply not drawn.
        canvas.drawColor(Color.BLACK);

        // Each digit lights its usual seven-segment pattern. For example, 7 lights the top segment
        // and both right segments, and 8 lights all seven.
        switch (digit) {
            case 0:
                drawTopSegment(canvas);
                drawBottomSegment(canvas);
                drawTopLeftSegment(canvas);
                drawBottomLeftSegment(canvas);
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 1:
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 2:
                drawTopSegment(canvas);
                drawMiddleSegment(canvas);
                drawBottomSegment(canvas);
                drawBottomLeftSegment(canvas);
                drawTopRightSegment(canvas);
                break;
            case 3:
                drawTopSegment(canvas);
                drawMiddleSegment(canvas);
                drawBottomSegment(canvas);
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 4:
                drawMiddleSegment(canvas);
                drawTopLeftSegment(canvas);
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 5:
                drawTopSegment(canvas);
                drawMiddleSegment(canvas);
                drawBottomSegment(canvas);
                drawTopLeftSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 6:
                drawTopSegment(canvas);
                drawMiddleSegment(canvas);
                drawBottomSegment(canvas);
                drawTopLeftSegment(canvas);
                drawBottomLeftSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 7:
                drawTopSegment(canvas);
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 8:
                drawTopSegment(canvas);
                drawMiddleSegment(canvas);
                drawBottomSegment(canvas);
                drawTopLeftSegment(canvas);
                drawBottomLeftSegment(canvas);
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            case 9:
                drawTopSegment(canvas);
                drawMiddleSegment(canvas);
                drawBottomSegment(canvas);
                drawTopLeftSegment(canvas);
                drawTopRightSegment(canvas);
                drawBottomRightSegment(canvas);
                break;
            default:
                break;
        }
    }

    // A trapezoid along the top of the bounds. Its top edge spans the width less the gap at each
    // end, and its lower edge is shorter by the thickness at each end, so the ends slant inward.
    private void drawTopSegment(Canvas canvas) {
        float left = bounds.left + segmentGap;
        float right = bounds.right - segmentGap;
        float top = bounds.top;
        float bottom = bounds.top + segmentThickness;

        Path segmentPath = new Path();
        segmentPath.moveTo(left, top);
        segmentPath.lineTo(right, top);
        segmentPath.lineTo(right - segmentThickness, bottom);
        segmentPath.lineTo(left + segmentThickness, bottom);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }

    private void drawMiddleSegment(Canvas canvas) {
        float left = bounds.left + segmentGap;
        float right = bounds.right - segmentGap;
        // Half of bottom plus half of top is the vertical midpoint of the bounds. The bar spans
        // thickness/2 above and below it.
        float top = (bounds.bottom / 2 + bounds.top / 2) - (segmentThickness / 2f);
        float bottom = (bounds.bottom / 2 + bounds.top / 2) + (segmentThickness / 2f);
        float center = bounds.bottom / 2 + bounds.top / 2;

        // A hexagon pointed at both ends on the centre line. Each slant covers thickness/1.5
        // horizontally, so the flat top and bottom edges are shorter than the full span.
        Path segmentPath = new Path();
        segmentPath.moveTo(left, center);
        segmentPath.lineTo(left + segmentThickness / 1.5f, top);
        segmentPath.lineTo(right - segmentThickness / 1.5f, top);
        segmentPath.lineTo(right, center);
        segmentPath.lineTo(right - segmentThickness / 1.5f, bottom);
        segmentPath.lineTo(left + segmentThickness / 1.5f, bottom);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }

    // The top segment turned over: the narrow edge faces up and the full-width edge lies on the
    // bottom of the bounds.
    private void drawBottomSegment(Canvas canvas) {
        float left = bounds.left + segmentGap;
        float right = bounds.right - segmentGap;
        float top = bounds.bottom - segmentThickness;
        float bottom = bounds.bottom;

        Path segmentPath = new Path();
        segmentPath.moveTo(left + segmentThickness, top);
        segmentPath.lineTo(right - segmentThickness, top);
        segmentPath.lineTo(right, bottom);
        segmentPath.lineTo(left, bottom);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }

    // The left vertical of the upper half. It runs from segmentGap below the top to segmentGap
    // above the centre line, leaving gaps at the horizontal segments. Its inner edge is shortened
    // by the thickness at both ends.
    private void drawTopLeftSegment(Canvas canvas) {
        float left = bounds.left;
        float right = bounds.left + segmentThickness;
        float top = bounds.top + segmentGap;
        float bottom = bounds.bottom / 2 + bounds.top / 2 - segmentGap;

        Path segmentPath = new Path();
        segmentPath.moveTo(left, top);
        segmentPath.lineTo(right, top + segmentThickness);
        segmentPath.lineTo(right, bottom - segmentThickness);
        segmentPath.lineTo(left, bottom);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }

    // The same shape as the top-left segment, moved to run from segmentGap below the centre to
    // segmentGap above the bottom.
    private void drawBottomLeftSegment(Canvas canvas) {
        float left = bounds.left;
        float right = bounds.left + segmentThickness;
        float top = bounds.bottom / 2 + bounds.top / 2 + segmentGap;
        float bottom = bounds.bottom - segmentGap;

        Path segmentPath = new Path();
        segmentPath.moveTo(left, top);
        segmentPath.lineTo(right, top + segmentThickness);
        segmentPath.lineTo(right, bottom - segmentThickness);
        segmentPath.lineTo(left, bottom);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }

    // The top-left shape mirrored: the outer edge lies on bounds.right and the inner edge sits one
    // thickness to its left, with the path traced from the right side.
    private void drawTopRightSegment(Canvas canvas) {
        float left = bounds.right - segmentThickness;
        float right = bounds.right;
        float top = bounds.top + segmentGap;
        float bottom = bounds.bottom / 2 + bounds.top / 2 - segmentGap;

        Path segmentPath = new Path();
        segmentPath.moveTo(right, top);
        segmentPath.lineTo(right, bottom);
        segmentPath.lineTo(left, bottom - segmentThickness);
        segmentPath.lineTo(left, top + segmentThickness);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }

    // The same as the top-right segment, but spanning the lower half between the centre gap and
    // the bottom gap.
    private void drawBottomRightSegment(Canvas canvas) {
        float left = bounds.right - segmentThickness;
        float right = bounds.right;
        float top = bounds.bottom / 2 + bounds.top / 2 + segmentGap;
        float bottom = bounds.bottom - segmentGap;

        Path segmentPath = new Path();
        segmentPath.moveTo(right, top);
        segmentPath.lineTo(right, bottom);
        segmentPath.lineTo(left, bottom - segmentThickness);
        segmentPath.lineTo(left, top + segmentThickness);
        segmentPath.close();

        canvas.drawPath(segmentPath, paint);
    }
}
