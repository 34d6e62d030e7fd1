/*
 * SeekBar running from 0 to 10 in steps of 1, starting at 5, with red labels "0", "5" and "10"
 * drawn above the track at the left, the center and the right. initView measures the height of a
 * label and adds it, plus a few pixels, to the top padding so the track sits below the labels.
 * onDraw draws the three labels on one baseline at that height.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cynovia.sitibv.zalmevo.china.R;

public class CustomRateBar extends SeekBar {

    private Paint paint = new Paint();
    private Rect labelRect = new Rect();
    private String[] values;
    private static final int MAX_VALUE = 10;
    /**
     * Pixels of space added between the label row and the track.
     */
    private static final int EXTRA_PADDING = 3;
    private int viewWidth;
    private Context context;

    public CustomRateBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomRateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CustomRateBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        values = new String[3];
        values[0] = "0";
        values[1] = String.valueOf(5);
        values[2] = String.valueOf(10);
        setMax(MAX_VALUE);
        incrementProgressBy(1);
        setProgress(5);
        paint.setColor(getResources().getColor(R.color.red));
        paint.setTextSize(context.getResources().getDimension(R.dimen.standard30sp));

        paint.getTextBounds(values[0], 0, values[0].length(), labelRect);
        // The height of "0" is measured here once, and the top padding grows by that height plus
        // EXTRA_PADDING.
        setPadding(getPaddingLeft(), getPaddingTop() + labelRect.height() + EXTRA_PADDING, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width is kept for placing the right-hand label in onDraw.
        viewWidth = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // h is read before labelRect is reused to measure each label's width. It holds the height
        // of the last label measured, and all three labels share it as their baseline.
        int h = labelRect.height();
        paint.getTextBounds(values[0], 0, values[0].length(), labelRect);
        canvas.drawText(values[0], getPaddingLeft(), h, paint);

        paint.getTextBounds(values[1], 0, values[1].length(), labelRect);
        // The middle label is centered; for example, a width of 600 and a label width of 20 give x
        // = 300 - 10 = 290.
        canvas.drawText(values[1], getWidth() / 2 - labelRect.width() / 2, h, paint);

        paint.getTextBounds(values[2], 0, values[2].length(), labelRect);
        // The right label ends at the right padding; for example, viewWidth 600, right padding 16
        // and label width 30 give x = 554.
        canvas.drawText(values[2], viewWidth - getPaddingRight() - labelRect.width(), h, paint);

        canvas.restore();
    }


}
