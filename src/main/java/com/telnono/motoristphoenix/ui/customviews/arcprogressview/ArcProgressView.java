package com.telnono.motoristphoenix.ui.customviews.arcprogressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.StyleableIds;
import com.cynovia.common.Strings;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.Date;

/**
 * Circular arc progress view that shows the elapsed time of an offer,
 * with the offer code or activation text in its centre.
 */
public class ArcProgressView extends LinearLayout {


    /** Minimum degrees where the arc is started. */
    private static final float START_PROGRESS = 119.0f;

    /** Number degrees an empty view progress. */
    private static final float END_PROGRESS = 299.0f;

    /** Maximum value of the progress. */
    private static final int MAXIMUM = 289;

    /** Minimum progress to be shown. */
    private static final int MINIMUM = 2;

    /** The value if the offer was accepted. */
    private static final float ACCEPTANCE_FACTOR = 0.98f;

    /** Progress view background color. */
    private static final int BACKGROUND_COLOR_DEFAULT = 0x66000000;

    /** Fill color background. */
    private static final int FILL_BACKGROUND_COLOR_DEFAULT = 0xFFFFFFFF;

    /** Progress color background. */
    private static final int PROGRESS_BACKGROUND_COLOR_DEFAULT = 0xFFFBCE07;

    /** Paint used to draw the Background. */
    private Paint backgroundPaint;

    /** Paint used to draw the Progress bar. */
    private Paint progressPaint;

    /** Paint used to draw the Fill. */
    private Paint fillPaint;

    /** Represents the bounds of the circle to be drawn. */
    private final RectF circleBounds = new RectF();

    /** Current progress. */
    private float progress = MINIMUM;

    /** Boolean value, default is not accepted. */
    private boolean accepted =  false;

    /** Default background color. */
    private int colorBackground = BACKGROUND_COLOR_DEFAULT;

    /** Default fill color. */
    private int fillBackground = FILL_BACKGROUND_COLOR_DEFAULT;

    /** Default progress color. */
    private int progressBackground = PROGRESS_BACKGROUND_COLOR_DEFAULT;

    /** Background stroke. */
    private float backgroundStroke;

    /** Progress stroke. */
    private float progressStroke;

    /** x coordinate of the circle. */
    private float centerX;

    /** y coordinate of the circle. */
    private float centerY;

    /** Circle radius. */
    private float circleRadius;

    /** Style for the label. */
    private int labelStyleResource = -1;

    /** Style for the value. */
    private int valueStyleResource = -1;

    /** Style for the empty state. */
    private int emptyStyleResource = -1;

    private MGTextView offerCodeLabel;

    private MGTextView offerCodeValue;

    private ImageView offerStatusIcon;

    private RelativeLayout offerContainer;

    /**
     * Constructor
     */
    public ArcProgressView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    /**
     * Constructor
     */
    public ArcProgressView(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr, 0);
    }

    /**
     * Constructor
     */
    public ArcProgressView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context, attr, defStyle);
    }

    /**
     * Init method of the view.
     *
     * @param context  the context to work with.
     * @param attr     the AttributeSet.
     * @param defStyle the defined styled resource.
     */
    private void initView(Context context, AttributeSet attr, int defStyle) {
        // A LinearLayout skips onDraw by default; this is needed for the arcs to be drawn.
        setWillNotDraw(false);

        if (attr != null) {
            final TypedArray a = context.obtainStyledAttributes(attr, StyleableIds.CircleViewStyleable.ArcProgressView, defStyle, 0);

            colorBackground = a.getColor(R.styleable.ArcProgressView_arcBackgroundColor, BACKGROUND_COLOR_DEFAULT);

            fillBackground = a.getColor(R.styleable.ArcProgressView_arcFillColor, FILL_BACKGROUND_COLOR_DEFAULT);


            progressBackground = a.getColor(R.styleable.ArcProgressView_arcProgressColor, PROGRESS_BACKGROUND_COLOR_DEFAULT);


            a.recycle();
        } else {
            colorBackground = BACKGROUND_COLOR_DEFAULT;
            fillBackground = FILL_BACKGROUND_COLOR_DEFAULT;
            progressBackground = PROGRESS_BACKGROUND_COLOR_DEFAULT;
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(colorBackground);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressBackground);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillBackground);

        addView(View.inflate(context, R.layout.offer_card_content_layout, null));

        offerContainer = (RelativeLayout) findViewById(R.id.offer_container);
        offerCodeLabel = (MGTextView) findViewById(R.id.offer_code_label_text);
        offerCodeValue = (MGTextView) findViewById(R.id.offer_code_value_text);
        offerStatusIcon = (ImageView) findViewById(R.id.offer_status_icon);

    }

    /**
     * When the offer is not activated the whole view is hidden. Otherwise it is shown with
     * progress computed from the dates.
     */
    public void configureImagePanel(boolean offerActivated, Date dateFrom, Date dateTo, String offerCode) {
        if (offerActivated) {
            updateWithActivatedOffer(dateFrom, dateTo, offerCode);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Override {@link #onMeasure(int, int)} to create a square view.
     * The smaller of the available width and height is used, defaulting to 100.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 100;
        int height = 100;

        // UNSPECIFIED leaves the 100 px fallback in place.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize;
        }

        final int min = Math.min(width, height);

        // Both specs are forced to the smaller side, so the view is always square.
        super.onMeasure(MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Re-centres child 0, the inflated content, over the view, replacing the position
        // LinearLayout gave it.
        for (int i = 0; i < getChildCount(); i++) {
            View target = getChildAt(0);
            target.layout(getWidth() / 2 - target.getWidth() / 2, getHeight() / 2 - target.getHeight() / 2, getWidth() / 2 + target.getWidth() / 2, getHeight() / 2 + target.getHeight() / 2);
        }

        // The strokes come from integer division. For example, min 300 gives a background stroke
        // of 30 and a progress stroke of 10; min 299 gives 29 and 9.
        final int min = Math.min(getWidth(), getHeight());

        //background stroke size
        backgroundStroke = min / 10;
        //progress stroke size
        progressStroke = min / 30;

        final float halfWidth = min / 2;
        //circle bound size
        circleBounds.set(backgroundStroke, backgroundStroke, min - backgroundStroke, min - backgroundStroke);

        centerX = centerY = min / 2;

        //radius (available area)
        circleRadius = halfWidth - (3.0f * backgroundStroke / 2.0f);

        ViewGroup.LayoutParams params = offerContainer.getLayoutParams();
        // sqrt(2)·r is the side of the square inscribed in the circle. With min 300: 148.49 + 10 +
        // 30 = 188.49, floored to 188.
        int squareCircleRadius =  (int) Math.floor( Math.sqrt(2) * (circleRadius) + progressStroke + backgroundStroke);

        params.width = squareCircleRadius;
        params.height = squareCircleRadius;
        offerContainer.setLayoutParams(params);


    }


    /**
     * On draw call.
     *
     * @param canvas Canvas to draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Reapplied on every draw because fillBackgroundColor only stores the value.
        fillPaint.setColor(fillBackground);
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
        backgroundPaint.setStrokeWidth(backgroundStroke);
        // The sweep is 299°, starting at 119° (clockwise from 3 o'clock). The ring therefore ends
        // at 418°, i.e. 58°, leaving a 61° gap.
        canvas.drawArc(circleBounds, START_PROGRESS, END_PROGRESS, false, backgroundPaint);
        progressPaint.setStrokeWidth(progressStroke);
        // Starts 5° past the ring's start. At MAXIMUM the arc ends at 124 + 289 = 413°, 5° before
        // the ring's end.
        canvas.drawArc(circleBounds, START_PROGRESS + 5.0f, progress, false, progressPaint);
    }

    private void updateWithActivatedOffer(Date dateFrom, Date dateTo, String offerCode) {
        long offerTotalTime;
        long passedTime;
        // dateFrom and dateTo must be non-null.
        offerTotalTime = dateTo.getTime() - dateFrom.getTime();
        passedTime = (new Date()).getTime() - dateFrom.getTime();
        setVisibility(VISIBLE);
        // Elapsed time as a fraction of the offer length. Example: 4 days into a 10-day offer
        // gives 0.4, so progress is 115.6. Before the start date the fraction is negative and is
        // clamped to MINIMUM.
        float factor = (passedTime / (1.0f * offerTotalTime));
        setProgressFactor(factor);
        fillBackgroundColor(FILL_BACKGROUND_COLOR_DEFAULT);
        // -1 means no style was set, so the layout's own text appearance is kept.
        if(labelStyleResource != -1) {
            offerCodeLabel.setTextAppearance(getContext(), labelStyleResource);
            PhoenixTypefaceUtils.setFont(offerCodeValue, PhoenixTypefaceUtils.PhoenixFont.Bold);
        }
        if(valueStyleResource != -1) {
            offerCodeValue.setTextAppearance(getContext(), valueStyleResource);
            PhoenixTypefaceUtils.setFont(offerCodeValue, PhoenixTypefaceUtils.PhoenixFont.Bold);
        }
        // Without a code, the label is blanked and the value shows the activated text.
        if(offerCode != null) {
            showLabelAndValue();
            offerCodeLabel.setText(Strings.myOffersOfferDetails.textOfferCode);
            offerCodeValue.setText(offerCode);
        } else {
            showOnlyValue();
            offerCodeLabel.setText("");
            offerCodeValue.setText(Strings.solSignedIn.textOfferActivated);
        }
    }

    public void hideProgress(){
        // Bypasses the clamp in setProgress, so the sweep is 0 and no progress arc is drawn.
        progress = 0;
        invalidate();
    }

    public float getBackgroundStrokeWidth() {
        return backgroundStroke;
    }

    /**
     * Set the progress, clamped between the minimum and the maximum.
     *
     * @param progress The new progress.
     */
    public void setProgress(float progress)
    {
        // Clamped to [2, 289]. For example, 300 becomes 289 and 1 becomes 2.
        if(progress>=MAXIMUM)
        {
            this.progress = MAXIMUM;
        }else if(progress<=MINIMUM){
            this.progress = MINIMUM;
        }else{
            this.progress = progress;
        }
        invalidate();
    }

    /**
     * Check if the progress factor reaches the acceptance factor.
     *
     * @return True if the progress counts as accepted.
     */
    public boolean checkAccepted(){

        float factor = getProgressFactor();
        // Accepted once progress reaches 0.98 × 289 = 283.22.
        return factor >= ACCEPTANCE_FACTOR;

    }

    /**
     * Get the current progress.
     *
     * @return Value with the progress.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Get the current progress as a factor of the maximum.
     *
     * @return Value with the factor.
     */
    public float getProgressFactor(){
        // Progress at or below MINIMUM reports 0, so the minimum sliver counts as no progress. For
        // example, 144.5 gives 0.5.
        return progress<=MINIMUM ? 0 : progress / (float) MAXIMUM;
    }

    /**
     * Set progress according the given factor.
     *
     * @param factor The factor to apply.
     */
    public void setProgressFactor(float factor)
    {
        // For example, a factor of 0.5 gives 144.5. Results outside the range are clamped by
        // setProgress.
        setProgress(MAXIMUM * factor);
    }

    /**
     * Boolean variable to check if was accepted or not.
     *
     * @return True if the progress was accepted. False otherwise.
     */
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Set that the progress was accepted.
     *
     * @param accepted Boolean value of the change.
     */
    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
        // Resets the fill to the default colour. It takes effect on the next draw, since nothing
        // is invalidated here.
        fillBackgroundColor(FILL_BACKGROUND_COLOR_DEFAULT);
    }

    public RectF getCircleBounds() {
        return circleBounds;
    }

    /**
     * Maximum progress of the circle.
     *
     * @return The maximum progress.
     */
    public static float getMaximum() {
        return MAXIMUM;
    }

    /**
     * Minimum progress of the circle.
     *
     * @return The minimum progress.
     */
    public static float getMinimum() {
        return MINIMUM;
    }

    public void fillBackgroundColor(int fillBackgroundColor) {
      // Only stores the colour; onDraw applies it on the next draw.
      this.fillBackground = fillBackgroundColor;
    }

    private void showOnlyIconAndValue() {
        offerCodeLabel.setVisibility(GONE);
        offerCodeValue.setVisibility(VISIBLE);
        offerStatusIcon.setVisibility(VISIBLE);
    }

    private void showOnlyIcon() {
        offerStatusIcon.setVisibility(VISIBLE);
        offerCodeLabel.setVisibility(GONE);
        offerCodeValue.setVisibility(GONE);
    }

    private void showLabelAndValue()
    {
        offerStatusIcon.setVisibility(GONE);
        offerCodeLabel.setVisibility(VISIBLE);
        offerCodeValue.setVisibility(VISIBLE);
    }

    private void showOnlyValue()
    {
        offerStatusIcon.setVisibility(GONE);
        offerCodeLabel.setVisibility(GONE);
        offerCodeValue.setVisibility(VISIBLE);
    }

    public void setLabelStyleResource(int labelStyleResource) {
        this.labelStyleResource = labelStyleResource;
    }

    public void setValueStyleResource(int valueStyleResource) {
        this.valueStyleResource = valueStyleResource;
    }

    public void setEmptyStyleResource(int emptyStyleResource) {
        this.emptyStyleResource = emptyStyleResource;
    }
}
