/*
 * Animates the dashes of a road center line seen in perspective. Seven dash tops, spaced a fifth
 * of the height apart, move down one pixel per frame while animating and wrap to minus one spacing
 * once they pass height plus one spacing. Each animated frame calls invalidate again, which drives
 * the loop. Drawing tilts the canvas with a Camera rotation about the view center, draws the
 * dashes, then masks them with a vertical alpha gradient in DST_IN mode, so they are transparent
 * at the top and fully visible from half the height down.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * A custom view responsible for displaying a "moving road" in perspective.
 */
@SuppressWarnings("all")
public class RoadLinesView extends View {

    /**
     * Top y of each dash, in the canvas space before the camera tilt.
     */
    private float lineY1, lineY2, lineY3, lineY4, lineY5, lineY6, lineY7;
    private float lineWidth, lineSpacing;

    private boolean animating;
    private Paint linePaint;
    private Paint gradientPaint;

    public RoadLinesView(final Context context) {
        super(context);
        initView(context);
    }

    public RoadLinesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoadLinesView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        // The offscreen layer lets the DST_IN mask fade only this
        // view's own dashes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(context.getResources().getColor(R.color.transparent_light_grey_40p));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();

        // The gradient is built only once, from the first measured size; later measures keep that
        // shader.
        if (gradientPaint == null) {
            int[] colors = { 0x00000000, 0xaa000000, 0xff000000 };
            float[] positions = { 0.0f, 0.3f, 1.0f };
            // height / 2 is integer division, so an odd height rounds down.
            Shader shader = new LinearGradient((width / 2f), 0, (width / 2f), (height / 2), colors, positions, Shader.TileMode.CLAMP);

            gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gradientPaint.setShader(shader);
            gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        // Width 350 and height 500 give a dash width of 10, a spacing of 100, and dash tops at
        // -100, 0, 100, 200, 300, 400 and 500.
        lineWidth = (width / 35f);
        lineSpacing = (height / 5f);
        // Every measure resets the dash positions, so the pattern restarts after a remeasure.
        lineY1 = -lineSpacing;
        lineY2 = 0;
        lineY3 = lineY2 + lineSpacing;
        lineY4 = lineY3 + lineSpacing;
        lineY5 = lineY4 + lineSpacing;
        lineY6 = lineY5 + lineSpacing;
        lineY7 = lineY6 + lineSpacing;
    }

    /**
     * Passing false only stops the loop, because onDraw then no longer invalidates; passing true
     * starts it with a first invalidate.
     */
    public final void setAnimating(boolean value) {
        animating = value;
        if (value) {
            invalidate();
        }
    }

    /**
     * One Camera is reused for every frame; save and restore keep the rotation from building up
     * between frames.
     */
    final Camera camera = new Camera();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float width = getWidth();
        float midX = width / 2f;
        float midY = height / 2f;
        // If reset throws because the view's matrix cannot be changed, the canvas matrix is used
        // instead; camera.getMatrix then overwrites its contents either way.
        Matrix matrix = getMatrix();
        try {
            matrix.reset();
        } catch (IllegalStateException e) {
            matrix = canvas.getMatrix();
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        //Turn Camera towards viewer
        camera.save();
        // The tilt shrinks as density grows: density 1 gives 60 degrees, 2 gives 42 and 3 gives
        // 24; the camera height is 1 minus density, so 0 at density 1 and -1 at density 2.
        camera.rotateX(78f + (-18f * density));
        camera.setLocation(0, 1f - density, -6f);
        camera.getMatrix(matrix);
        camera.restore();

        //Translate around the canvas center
        matrix.preTranslate(-midX, -midY);
        matrix.postTranslate(midX, midY);

        canvas.setMatrix(matrix);

        // Each dash is five eighths of a spacing long, so a spacing of 100 gives 62.5 px dashes
        // with 37.5 px gaps.
        float lineHeight = lineSpacing * 5f / 8f;
        canvas.drawPath(buildLinePath(midX, lineY1, lineHeight), linePaint);
        canvas.drawPath(buildLinePath(midX, lineY2, lineHeight), linePaint);
        canvas.drawPath(buildLinePath(midX, lineY3, lineHeight), linePaint);
        canvas.drawPath(buildLinePath(midX, lineY4, lineHeight), linePaint);
        canvas.drawPath(buildLinePath(midX, lineY5, lineHeight), linePaint);
        canvas.drawPath(buildLinePath(midX, lineY6, lineHeight), linePaint);
        canvas.drawPath(buildLinePath(midX, lineY7, lineHeight), linePaint);
        // The mask reaches 100 px beyond each edge so that it still covers the dashes after the
        // tilt.
        canvas.drawRect(-100f, -100f, width + 100f, height + 100f, gradientPaint);
        if (animating) {
            final float height1 = getHeight();
            // The wrap test runs before the step, so with height 500 and spacing 100 a dash at 601
            // jumps back to -100.
            if (lineY1 > height1 + lineSpacing)
                lineY1 = -lineSpacing;
            if (lineY2 > height1 + lineSpacing)
                lineY2 = -lineSpacing;
            if (lineY3 > height1 + lineSpacing)
                lineY3 = -lineSpacing;
            if (lineY4 > height1 + lineSpacing)
                lineY4 = -lineSpacing;
            if (lineY5 > height1 + lineSpacing)
                lineY5 = -lineSpacing;
            if (lineY6 > height1 + lineSpacing)
                lineY6 = -lineSpacing;
            if (lineY7 > height1 + lineSpacing)
                lineY7 = -lineSpacing;
            lineY1 += 1;
            lineY2 += 1;
            lineY3 += 1;
            lineY4 += 1;
            lineY5 += 1;
            lineY6 += 1;
            lineY7 += 1;
            invalidate();
        }
    }

    /**
     * Generates a trapezoid
     *
     * @param midX       The horizontal center of the line
     * @param viewHeight The top position of the line
     * @param lineH      The line height
     * @return the trapezoid path
     */
    private Path buildLinePath(float midX, float viewHeight, float lineH) {
        final Path linePath = new Path();
        // A negative top is pinned to 0, so a dash entering from above grows from the top edge
        // while its bottom keeps moving down.
        linePath.moveTo(midX - (lineWidth / 2f), viewHeight < 0 ? 0 : viewHeight);
        linePath.lineTo(midX + (lineWidth / 2f), viewHeight < 0 ? 0 : viewHeight);
        linePath.lineTo(midX + (lineWidth / 2f), viewHeight + lineH);
        linePath.lineTo(midX - (lineWidth / 2f), viewHeight + lineH);
        linePath.close();
        return linePath;
    }
}
