/*
 * Turns a SeekBar into a 0-to-10 rating bar with whole-number steps that starts at the midpoint
 * and paints the labels "0", "5" and "10" in red above its track. initView sets the range and
 * label texts, measures the label height and enlarges the top padding so the track sits below a
 * band for the labels. onMeasure records the width that onDraw uses to right-align the last label.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cynovia.sitibv.zalmevo.china.R;

public class CustomRateBar extends SeekBar {

    /**
     * Drives both the range and the label texts; integer division makes the middle label 10 / 2 =
     * 5.
     */
    private static final int MAX_VALUE = 10;

    private Paint paint = new Paint();

    private Rect labelRect = new Rect();

    /**
     * Gap in pixels added under the label band, on top of the text height.
     */
    private static final int EXTRA_PADDING = 3;

    private String[] values;

    /**
     * Measured width kept from onMeasure; the right-hand label is placed from it.
     */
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
        values[1] = String.valueOf(MAX_VALUE / 2);
        values[2] = String.valueOf(MAX_VALUE);

        setMax(MAX_VALUE); // Setting max value as 10
        incrementProgressBy(1);
        setProgress(MAX_VALUE / 2); // Setting average value as default
        paint.setColor(getResources().getColor(R.color.red));
        paint.setTextSize(context.getResources().getDimension(R.dimen.standard30sp));
        // Getting height of label
        paint.getTextBounds(values[0], 0, values[0].length(), labelRect);

        // Setting min padding
        setPadding(getPaddingLeft(), getPaddingTop() + labelRect.height() + EXTRA_PADDING, getPaddingRight(),
                getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Label baseline y, read before labelRect is reused below to measure each label's width,
        // so all three labels share one baseline at the bottom of the padding band.
        int lHeight = labelRect.height();

        // Drawing label "0"
        paint.getTextBounds(values[0], 0, values[0].length(), labelRect);
        canvas.drawText(values[0], getPaddingLeft(), lHeight, paint);

        // Drawing label "(MAX/2)"
        paint.getTextBounds(values[1], 0, values[1].length(), labelRect);
        // Centres the label on the view: with a width of 300 and a label 20 wide, x = 150 - 10 =
        // 140.
        canvas.drawText(values[1], (getWidth() / 2.0f) - (labelRect.width() / 2.0f), lHeight, paint);

        // Drawing label "Max"
        paint.getTextBounds(values[2], 0, values[2].length(), labelRect);
        // Right-aligns the label so its right edge meets the right padding.
        canvas.drawText(values[2], viewWidth - getPaddingRight() - labelRect.width(), lHeight, paint);

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
    }
}
